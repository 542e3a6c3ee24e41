/*
 * Suspending step that passes the string read from textFieldValue.value.a.c to onSearchTextChanged
 * once per call.
 */
package com.zoho.mobile.callerdetails.ui.compose

import androidx.compose.runtime.q0_2
import androidx.compose.ui.text.input.F_2

suspend internal fun SearchTextChangedEffect(
    onSearchTextChanged: (String) -> Unit,
    textFieldValue: q0_2<F_2>
) {
    onSearchTextChanged.invoke(textFieldValue.value.a.c)
}
