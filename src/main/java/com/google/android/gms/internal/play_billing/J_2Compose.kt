// The Compose half of J_2's merged members: calls that Java cannot make because Kotlin mangles
// the names of functions that take inline value classes (Modifier.clickable takes a Role).
@file:JvmName("J_2Compose")

package com.google.android.gms.internal.play_billing

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.r_2

/** Modifier.clickable(onClick = ...) on the real modifier behind [modifier], seen as r_2. */
fun clickable(modifier: Modifier, onClick: () -> Any?): r_2 =
    r_2.of(r_2.unwrap(modifier).clickable { onClick() })
