// Stand-in for the obfuscated name androidx.compose.foundation.q: the merged facade of BackgroundKt, BorderKt,
// BorderStrokeKt, ImageKt, ScrollKt and ClickableKt as lowered code calls it. Part of the Compose bridge: each
// member hands on to the real function (composables through BridgeCalls); colours are packed longs, sizes dp.
package androidx.compose.foundation

import androidx.compose.BridgeCalls
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.r_2
import androidx.compose.ui.unit.dp

object q {
    /** modifier.background(color, shape). */
    @JvmStatic
    fun e(modifier: Modifier, color: Long, shape: Shape): r_2 =
        r_2.of(r_2.unwrap(modifier).background(Color(color.toULong()), shape))

    /** The same, with the colour as a Color (as the app's theme-colour look-up gives it). */
    @JvmStatic
    fun e(modifier: Modifier, color: Color, shape: Shape): r_2 = r_2.of(r_2.unwrap(modifier).background(color, shape))

    /** BorderStroke(width.dp, color). */
    @JvmStatic
    fun a(width: Float, color: Long): BorderStroke = BorderStroke(width.dp, Color(color.toULong()))

    /** modifier.border(width.dp, brush, shape). */
    @JvmStatic
    fun f(modifier: Modifier, width: Float, brush: Brush, shape: Shape): r_2 =
        r_2.of(r_2.unwrap(modifier).border(width.dp, brush, shape))

    /** Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter). */
    @JvmStatic
    fun c(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier?,
        alignment: Alignment?,
        contentScale: ContentScale?,
        alpha: Float,
        colorFilter: ColorFilter?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = BridgeCalls.image(
        painter, contentDescription, modifier?.let { r_2.unwrap(it) }, alignment, contentScale, alpha, colorFilter,
        composer, changed, defaults,
    )

    /** Image(bitmap, contentDescription, modifier), every other argument at its default. */
    @JvmStatic
    fun d(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier, composer: Composer, changed: Int) =
        BridgeCalls.imageBitmap(bitmap, contentDescription, r_2.unwrap(modifier), composer, changed)

    /** rememberScrollState(). */
    @JvmStatic
    fun m(composer: Composer): ScrollState = BridgeCalls.rememberScrollState(composer)

    /** modifier.verticalScroll(state). */
    @JvmStatic
    fun p(modifier: Modifier, state: ScrollState): r_2 = r_2.of(r_2.unwrap(modifier).verticalScroll(state))

    /**
     * modifier.clickable(interactionSource, indication, enabled, onClickLabel, role = null, onClick); mask bits 4
     * and 8 leave enabled and onClickLabel at their defaults (true, null).
     */
    @JvmStatic
    fun i(
        modifier: Modifier,
        interactionSource: MutableInteractionSource?,
        indication: Indication?,
        enabled: Boolean,
        onClickLabel: String?,
        onClick: () -> Unit,
        mask: Int,
    ): r_2 = r_2.of(
        r_2.unwrap(modifier).clickable(
            interactionSource,
            indication,
            if (mask and 4 != 0) true else enabled,
            if (mask and 8 != 0) null else onClickLabel,
            null,
            onClick,
        ),
    )
}
