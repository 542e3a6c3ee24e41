// Stand-in for the obfuscated name androidx.compose.ui.graphics.C_2: the merged facade of ColorKt.Color(int),
// RectangleShape and graphicsLayer as lowered code calls it. Part of the Compose bridge: hands on to the real
// functions; colours are packed longs, as lowered code holds them.
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier
import androidx.compose.ui.r_2

object C_2 {
    /** RectangleShape. */
    @JvmField
    val a: Shape = RectangleShape

    /** Color(argb), packed. */
    @JvmStatic
    fun c(argb: Int): Long = Color(argb).value.toLong()

    /** modifier.graphicsLayer(block). */
    @JvmStatic
    fun r(modifier: Modifier, block: Function1<GraphicsLayerScope, Unit>): r_2 = r_2.of(r_2.unwrap(modifier).graphicsLayer(block))
}
