// Stand-in for the obfuscated name androidx.compose.foundation.layout.r0: SizeKt (fillMaxWidth, fillMaxSize,
// size, height, width) as lowered code calls it. Part of the Compose bridge: hands on to the real modifiers.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.r_2
import androidx.compose.ui.unit.dp

object r0 {
    /** fillMaxWidth(). */
    @JvmField
    val a: r_2 = r_2.of(Modifier.fillMaxWidth())

    /** fillMaxSize(). */
    @JvmField
    val c: r_2 = r_2.of(Modifier.fillMaxSize())

    /** modifier.size(size.dp). */
    @JvmStatic
    fun f(modifier: Modifier, size: Float): r_2 = r_2.of(r_2.unwrap(modifier).size(size.dp))

    /** modifier.height(height.dp). */
    @JvmStatic
    fun b(modifier: Modifier, height: Float): r_2 = r_2.of(r_2.unwrap(modifier).height(height.dp))

    /** modifier.width(width.dp). */
    @JvmStatic
    fun i(modifier: Modifier, width: Float): r_2 = r_2.of(r_2.unwrap(modifier).width(width.dp))
}
