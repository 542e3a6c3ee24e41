// Stand-in for the obfuscated name androidx.compose.foundation.layout.A_2: ColumnScope as lowered code names it,
// with a = weight(1f, fill = true) on the column scope instance. Part of the Compose bridge.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.r_2

interface A_2 : ColumnScope {
    companion object {
        /** ColumnScopeInstance.weight(modifier, 1f, true). */
        @JvmStatic
        fun a(modifier: Modifier): r_2 = r_2.of(with(B_2.a) { r_2.unwrap(modifier).weight(1f, true) })
    }
}
