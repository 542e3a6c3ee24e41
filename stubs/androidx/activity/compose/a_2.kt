// Stand-in for the obfuscated name androidx.activity.compose.a_2: BackHandler's SideEffect, a_2(backCallback,
// enabled), which keeps the callback's enabled flag up to date. Part of the Compose bridge.
package androidx.activity.compose

import androidx.activity.OnBackPressedCallback

class a_2(private val backCallback: OnBackPressedCallback, private val enabled: Boolean) : () -> Unit {
    override fun invoke() {
        backCallback.isEnabled = enabled
    }
}
