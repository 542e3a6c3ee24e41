// Stand-in for the obfuscated name androidx.compose.runtime.G_2: the holder that rememberCoroutineScope remembers
// (CompositionScopedCoroutineScopeCanceller), c = the scope. Part of the Compose bridge: as the real one, it
// cancels the scope when it leaves the composition or the composition is abandoned.
package androidx.compose.runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class G_2(@JvmField val c: CoroutineScope) : RememberObserver {
    override fun onRemembered() {}

    override fun onForgotten() {
        c.cancel("The coroutine scope left the composition")
    }

    override fun onAbandoned() {
        c.cancel("The coroutine scope left the composition")
    }
}
