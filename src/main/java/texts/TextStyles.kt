/*
 * Draws each text style as a material Text. Every public entry passes its text, modifier, composer
 * and changed flags to styled, which wraps a StyledText call in a composable lambda and runs it on
 * the caller's composer. StyledText takes its colour from a colour resource and sets size, weight,
 * line limit and ellipsis overflow. Each entry must run inside a composition, since it draws with
 * the composer it is given.
 */
package texts

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.zoho.zcaller.R

/**
 * The app's text styles, in the form their restart lambdas call them: most take (default mask,
 * changed flags, composer, modifier, text); the body texts take (text, modifier, max lines,
 * composer, changed flags, default mask), where default bit 1 leaves out the modifier and bit 2
 * the line limit.
 */
@Suppress("UNCHECKED_CAST")
object TextStyles {

    /**
     * Like the other five label styles, this does not read the default mask, so only a null
     * modifier drops the modifier.
     */
    @JvmStatic
    fun secondaryText(default: Int, changed: Int, composer: Composer, modifier: Modifier?, text: String) =
        styled(text, modifier, composer, changed) { StyledText(it, R.color.sys_content_secondary, 14.sp, FontWeight.Normal) }

    @JvmStatic
    fun captionSecondaryText(default: Int, changed: Int, composer: Composer, modifier: Modifier?, text: String) =
        styled(text, modifier, composer, changed) { StyledText(it, R.color.sys_content_secondary, 12.sp, FontWeight.Normal) }

    @JvmStatic
    fun captionText(default: Int, changed: Int, composer: Composer, modifier: Modifier?, text: String) =
        styled(text, modifier, composer, changed) { StyledText(it, R.color.sys_content_primary, 12.sp, FontWeight.Normal) }

    @JvmStatic
    fun whiteLabel(default: Int, changed: Int, composer: Composer, modifier: Modifier?, text: String) =
        styled(text, modifier, composer, changed) { StyledText(it, R.color.sys_white, 14.sp, FontWeight.Medium) }

    @JvmStatic
    fun whiteCaptionText(default: Int, changed: Int, composer: Composer, modifier: Modifier?, text: String) =
        styled(text, modifier, composer, changed) { StyledText(it, R.color.sys_white, 12.sp, FontWeight.Normal) }

    @JvmStatic
    fun whiteText(default: Int, changed: Int, composer: Composer, modifier: Modifier?, text: String) =
        styled(text, modifier, composer, changed) { StyledText(it, R.color.sys_white, 16.sp, FontWeight.Normal) }

    /**
     * Mask value 2 drops the modifier and 4 lifts the line limit. For example, default 6 with
     * maxLines 2 gives an unmodified text with no limit, and default 0 keeps both.
     */
    @JvmStatic
    fun bodyText(text: String, modifier: Modifier?, maxLines: Int, composer: Composer, changed: Int, default: Int) =
        styled(text, if (default and 2 != 0) null else modifier, composer, changed) {
            StyledText(it, R.color.sys_content_primary, 16.sp, FontWeight.Normal, if (default and 4 != 0) Int.MAX_VALUE else maxLines)
        }

    @JvmStatic
    fun secondaryBodyText(text: String, modifier: Modifier?, maxLines: Int, composer: Composer, changed: Int, default: Int) =
        styled(text, if (default and 2 != 0) null else modifier, composer, changed) {
            StyledText(it, R.color.sys_content_secondary, 16.sp, FontWeight.Normal, if (default and 4 != 0) Int.MAX_VALUE else maxLines)
        }

    /** A label in the primary colour that runs onClick when tapped. */
    @JvmStatic
    fun clickableLabel(text: String, modifier: Modifier?, onClick: () -> Any?, composer: Composer, changed: Int) =
        styled(text, (modifier ?: Modifier).clickable { onClick.invoke() }, composer, changed) {
            // The click handler is already on the modifier here. It was added after a null
            // modifier became the empty Modifier, so a null modifier still gives a tappable label.
            StyledText(it, R.color.sys_primary_default, 14.sp, FontWeight.Medium)
        }

    /**
     * Pairs the text with its modifier, a null giving the empty Modifier, and calls the composable
     * lambda as a plain (Composer, Int) function with the caller's composer and changed flags.
     */
    private fun styled(text: String, modifier: Modifier?, composer: Composer, changed: Int, body: @Composable (Pair<String, Modifier>) -> Unit) {
        val content: @Composable () -> Unit = { body(text to (modifier ?: Modifier)) }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * The default line limit of Int.MAX_VALUE leaves the label styles uncapped, so their ellipsis
     * shows only when the width cuts the text.
     */
    @Composable
    private fun StyledText(textAndModifier: Pair<String, Modifier>, colorRes: Int, size: TextUnit, weight: FontWeight, maxLines: Int = Int.MAX_VALUE) {
        Text(
            text = textAndModifier.first,
            modifier = textAndModifier.second,
            color = colorResource(colorRes),
            fontSize = size,
            fontWeight = weight,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis
        )
    }
}
