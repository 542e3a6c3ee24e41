// Stand-in for the obfuscated name M3.b_2: a facade R8 merged from several libraries. Only the members the code
// calls: v = Room's StringUtil.appendPlaceholders (arguments in the shrunk order), and h = Compose material's
// Card as lowered code calls it (part of the Compose bridge). R8 dropped Card's contentColor and border
// arguments from the call, but the changed and default masks are those of the full signature; h hands
// every argument, the composer and the masks on to the real Card (whose JVM name Kotlin cannot call outside
// a composable) through a method handle.
package M3

import androidx.compose.BridgeCalls
import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.r_2
import java.lang.invoke.MethodType

object b_2 {
    private val CARD by lazy {
        BridgeCalls.findStatic(
            Class.forName("androidx.compose.material.CardKt"), "Card-F-jzlyU",
            MethodType.methodType(
                Void.TYPE, Modifier::class.java, Shape::class.java, java.lang.Long.TYPE, java.lang.Long.TYPE,
                BorderStroke::class.java, java.lang.Float.TYPE, Function2::class.java, Composer::class.java,
                Integer.TYPE, Integer.TYPE,
            ),
        )
    }

    /** androidx.room.util.StringUtil.appendPlaceholders(builder, count), arguments in the shrunk order. */
    @JvmStatic
    fun v(count: Int, builder: StringBuilder) {
        androidx.room.util.appendPlaceholders(builder, count)
    }

    /**
     * Card(modifier, shape, backgroundColor, contentColor, border, elevation, content); the callers always
     * set the default bits of contentColor (3) and border (4), so both take Card's defaults.
     */
    @JvmStatic
    fun h(modifier: Modifier?, shape: Shape?, color: Long, elevation: Float, content: Any, composer: Composer, changed: Int, default: Int) {
        BridgeCalls.invoke(CARD, modifier?.let { r_2.unwrap(it) }, shape, color, 0L, null, elevation, content, composer, changed, default)
    }

    /** The same, with the colour as a Color (as the app's theme-colour look-up gives it). */
    @JvmStatic
    fun h(modifier: Modifier?, shape: Shape?, color: Color, elevation: Float, content: Any, composer: Composer, changed: Int, default: Int) =
        h(modifier, shape, color.value.toLong(), elevation, content, composer, changed, default)
}
