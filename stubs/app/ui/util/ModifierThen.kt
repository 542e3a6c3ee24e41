// Part of the Compose bridge: Modifier.then as the lowered rows in app.ui.util call it on real modifier
// elements (`LayoutWeightElement(...).h(r0.a)`), under the obfuscated name h that androidx.compose.ui.r_2
// holds as a member. Hands on to r_2.h, so the real elements reach real Compose.
package app.ui.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.r_2

/** Modifier.then(other). */
internal fun Modifier.h(other: Modifier): r_2 = r_2.of(this).h(other)
