// Stand-in for the obfuscated name androidx.compose.foundation.layout.B_2: the ColumnScopeInstance holder. Part
// of the Compose bridge: a hands every ColumnScope call on to the real ColumnScopeInstance.
package androidx.compose.foundation.layout

import androidx.compose.BridgeCalls

object B_2 {
    @JvmField
    val a: A_2 = View(BridgeCalls.columnScope())

    private class View(real: ColumnScope) : A_2, ColumnScope by real
}
