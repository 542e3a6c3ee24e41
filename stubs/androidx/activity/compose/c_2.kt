// Stand-in for the obfuscated name androidx.activity.compose.c_2: BackHandler's DisposableEffect, c_2(dispatcher,
// lifecycleOwner, backCallback): adds the callback to the dispatcher for the lifecycle owner, and removes it when
// the effect leaves. Part of the Compose bridge.
package androidx.activity.compose

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner

class c_2(
    private val dispatcher: Any,
    private val lifecycleOwner: Any,
    private val backCallback: OnBackPressedCallback,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        (dispatcher as OnBackPressedDispatcher).addCallback(lifecycleOwner as LifecycleOwner, backCallback)
        return object : DisposableEffectResult {
            override fun dispose() {
                backCallback.remove()
            }
        }
    }
}
