package components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.zcaller.R

/**
 * Text, title, button and painter pieces of the lists and sheets, in the form their lowered
 * callers use: the caller's composer and changed flags last, and a default mask whose bit i means
 * parameter i was left out.
 */
@Suppress("UNCHECKED_CAST")
object Components {

    /** A line's label: caption size, secondary colour. */
    fun LabelText(text: String, modifier: Modifier?, maxLines: Int, composer: Composer, changed: Int, default: Int) {
        LineText(text, modifier, maxLines, R.color.sys_content_secondary, 12.sp, composer, changed, default)
    }

    /** A line's value: body size, primary colour. */
    fun BodyText(text: String, modifier: Modifier?, maxLines: Int, composer: Composer, changed: Int, default: Int) {
        LineText(text, modifier, maxLines, R.color.sys_content_primary, 16.sp, composer, changed, default)
    }

    /** One line of a list row in the given colour and size, ellipsized after maxLines. */
    private fun LineText(text: String, modifier: Modifier?, maxLines: Int, colorRes: Int, size: TextUnit, composer: Composer, changed: Int, default: Int) {
        val textModifier = if (default and 2 != 0) Modifier else modifier ?: Modifier
        val lines = if (default and 4 != 0) Int.MAX_VALUE else maxLines
        val content: @Composable () -> Unit = {
            Text(
                text = text,
                modifier = textModifier,
                color = colorResource(colorRes),
                fontSize = size,
                maxLines = lines,
                overflow = TextOverflow.Ellipsis
            )
        }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /** A section's title above its rows. */
    fun SectionTitle(changed: Int, default: Int, composer: Composer, modifier: Modifier?, text: String) {
        val content: @Composable () -> Unit = {
            Text(
                text = text,
                modifier = (modifier ?: Modifier).padding(horizontal = 16.dp, vertical = 8.dp),
                color = colorResource(R.color.sys_content_secondary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /** A filled button with its label. */
    fun ActionButton(label: String, modifier: Modifier, onClick: () -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Button(
                onClick = onClick,
                modifier = modifier,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(R.color.sys_primary_default),
                    contentColor = colorResource(R.color.sys_white)
                )
            ) {
                Text(text = label)
            }
        }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /** A drawable resource as a painter. */
    fun painter(composer: Composer, id: Int): Painter {
        val content: @Composable () -> Painter = { painterResource(id) }
        return (content as (Composer, Int) -> Painter).invoke(composer, 0)
    }

    /** A text size in sp. */
    fun sp(value: Int): TextUnit = value.sp
}
