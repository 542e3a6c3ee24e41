// Stand-in for the obfuscated name androidx.compose.foundation.layout.h_2: Arrangement as lowered code reads it
// (fields in declaration order: Start, End, Top, Bottom, Center, SpaceEvenly; g = spacedBy). Part of the Compose
// bridge: each is the real arrangement.
package androidx.compose.foundation.layout

import androidx.compose.ui.unit.dp

object h_2 {
    @JvmField
    val a: Arrangement.Horizontal = Arrangement.Start

    @JvmField
    val b: Arrangement.Horizontal = Arrangement.End

    @JvmField
    val c: Arrangement.Vertical = Arrangement.Top

    @JvmField
    val d: Arrangement.Vertical = Arrangement.Bottom

    @JvmField
    val e: Arrangement.HorizontalOrVertical = Arrangement.Center

    @JvmField
    val f: Arrangement.HorizontalOrVertical = Arrangement.SpaceEvenly

    /** Arrangement.spacedBy(space.dp). */
    @JvmStatic
    fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
