// Stand-in for the obfuscated name androidx.compose.foundation.gestures.G0_2: foundation's DraggableKt as lowered
// code calls Modifier.draggable (its $default form, with some defaulted arguments folded away by R8). Part of
// the Compose bridge: hands on to the real draggable modifier.
package androidx.compose.foundation.gestures

import androidx.compose.ui.Modifier
import androidx.compose.ui.r_2

object G0_2 {
    /**
     * modifier.draggable(state, orientation, enabled). [mask] is the $default mask of the value parameters
     * (bit 2 = enabled, so enabled stays true when it is set); the arguments R8 left after enabled
     * ([flag], [source]) are passed with their default bits set, so they keep draggable's defaults.
     */
    @JvmStatic
    fun c(
        modifier: Modifier,
        state: DraggableState,
        orientation: Orientation,
        enabled: Boolean,
        @Suppress("UNUSED_PARAMETER") flag: Boolean,
        @Suppress("UNUSED_PARAMETER") source: Any?,
        mask: Int,
    ): r_2 = r_2.of(r_2.unwrap(modifier).draggable(state, orientation, enabled = (mask and 4) != 0 || enabled))
}
