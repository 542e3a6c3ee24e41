// Stand-in for the obfuscated name androidx.activity.compose.e_2: BackHandler's back callback, e_2(enabled,
// currentOnBack). Part of the Compose bridge: a real OnBackPressedCallback that runs the latest onBack.
package androidx.activity.compose

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.State

class e_2(enabled: Boolean, private val currentOnBack: State<Function0<*>>) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        currentOnBack.value.invoke()
    }
}
