// Stand-in for the obfuscated name androidx.compose.ui.draw.h_2: the merged facade of ClipKt.clip and
// DrawModifierKt.drawWithContent as lowered code calls it. Part of the Compose bridge: hands on to the real
// modifiers.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.r_2

object h_2 {
    /** modifier.clip(shape). */
    @JvmStatic
    fun b(modifier: Modifier, shape: Shape): r_2 = r_2.of(r_2.unwrap(modifier).clip(shape))

    /** modifier.drawWithContent(onDraw). */
    @JvmStatic
    fun d(modifier: Modifier, onDraw: Function1<Any?, Any?>): r_2 =
        r_2.of(r_2.unwrap(modifier).drawWithContent { onDraw.invoke(this as ContentDrawScope) })
}
