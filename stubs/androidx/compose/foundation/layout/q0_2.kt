// Stand-in for the obfuscated name androidx.compose.foundation.layout.q0_2: the RowScopeInstance holder. Part of
// the Compose bridge: a hands every RowScope call on to the real RowScopeInstance.
package androidx.compose.foundation.layout

import androidx.compose.BridgeCalls

object q0_2 {
    @JvmField
    val a: p0_2 = View(BridgeCalls.rowScope())

    private class View(real: RowScope) : p0_2, RowScope by real
}
