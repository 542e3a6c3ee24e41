// Stand-in for the obfuscated name androidx.compose.ui.input.nestedscroll.f_2: NestedScrollModifierKt.nestedScroll
// on the Modifier companion, as lowered code calls it. Part of the Compose bridge: hands on to the real modifier.
package androidx.compose.ui.input.nestedscroll

import androidx.compose.ui.Modifier
import androidx.compose.ui.r_2

object f_2 {
    /** Modifier.nestedScroll(connection, dispatcher). */
    @JvmStatic
    fun a(connection: NestedScrollConnection, dispatcher: NestedScrollDispatcher?): r_2 =
        r_2.of(Modifier.nestedScroll(connection, dispatcher))
}
