// Stand-in for the obfuscated name androidx.compose.ui.layout.w_2: OnGloballyPositionedModifierKt as lowered code
// calls it. Part of the Compose bridge: hands on to the real modifier.
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.r_2

object w_2 {
    /** modifier.onGloballyPositioned(onGloballyPositioned). */
    @JvmStatic
    fun j(modifier: Modifier, onGloballyPositioned: Function1<Any?, Any?>): r_2 =
        r_2.of(r_2.unwrap(modifier).onGloballyPositioned { onGloballyPositioned.invoke(it) })
}
