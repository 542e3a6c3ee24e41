// Stand-in for the obfuscated name androidx.compose.runtime.livedata.a_2: the body of observeAsState's observer
// ({ state.value = it }) as lowered code calls it. Part of the Compose bridge.
package androidx.compose.runtime.livedata

import androidx.compose.runtime.MutableState

object a_2 {
    /** state.value = value. */
    @JvmStatic
    fun a(state: MutableState<Any?>, value: Any?) {
        state.value = value
    }
}
