// Stand-in for the obfuscated name androidx.compose.foundation.layout.r_2: BoxScopeInstance as lowered code uses
// it (b = the instance, e = align). Part of the Compose bridge: hands every BoxScope call on to the real
// BoxScopeInstance.
package androidx.compose.foundation.layout

import androidx.compose.BridgeCalls
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class r_2 private constructor(real: BoxScope) : BoxScope by real {
    /** align(modifier, alignment). */
    fun e(modifier: Modifier, alignment: Alignment): androidx.compose.ui.r_2 =
        androidx.compose.ui.r_2.of(androidx.compose.ui.r_2.unwrap(modifier).align(alignment))

    companion object {
        @JvmField
        val b = r_2(BridgeCalls.boxScope())
    }
}
