// Stand-in for the obfuscated name androidx.compose.foundation.layout.p0_2: RowScope as lowered code names it,
// with a = weight(1f, fill = true). Part of the Compose bridge: q0_2.a is the real RowScopeInstance seen as p0_2.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.r_2

interface p0_2 : RowScope {
    companion object {
        /** with(scope) { modifier.weight(1f, true) }. */
        @JvmStatic
        fun a(scope: RowScope, modifier: Modifier): r_2 = r_2.of(with(scope) { r_2.unwrap(modifier).weight(1f, true) })
    }
}
