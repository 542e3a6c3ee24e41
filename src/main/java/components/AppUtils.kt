/*
 * Each public function wraps its UI in a composable lambda and invokes that lambda directly, cast
 * to (Composer, Int) -> Unit, with the caller's composer and changed flags. Keypad and KeypadRow
 * turn their Long colours into Color and share KeypadRowContent. KeypadRowContent draws each key
 * as a filled circle holding its character and, for digits that have them, the letters from
 * letters.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.zcaller.R
import com.zoho.zcaller.ui.composable.CharKeyAction

/**
 * The dialler's keypad and an icon label, in the form their restart lambdas (TimedRangeLambda,
 * ListLambda, IdLabelLambda) call them: colours as packed Color values, the caller's composer and
 * changed flags last.
 */
@Suppress("UNCHECKED_CAST")
object AppUtils {

    /** The keys in rows; each key reports its character through CharKeyAction. */
    private val rows = listOf(
        listOf('1', '2', '3'),
        listOf('4', '5', '6'),
        listOf('7', '8', '9'),
        listOf('*', '0', '#')
    )

    /** The letters printed under each digit. */
    private val letters = mapOf(
        '2' to "ABC", '3' to "DEF", '4' to "GHI", '5' to "JKL",
        '6' to "MNO", '7' to "PQRS", '8' to "TUV", '9' to "WXYZ", '0' to "+"
    )

    /** The four rows of keys, with textColor on keyColor. */
    @JvmStatic
    fun Keypad(textColor: Long, keyColor: Long, onKey: (Any?) -> Any?, composer: Composer, changed: Int, default: Int) {
        val content: @Composable () -> Unit = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // Four rows of three keys give a 4×3 grid, with 12 dp between rows.
                for (row in rows) {
                    // Color(ULong) takes a packed colour value, and toULong reinterprets the
                    // Long's bits without converting them, so a value taken from Color.value
                    // round-trips.
                    KeypadRowContent(row, onKey, Color(textColor.toULong()), Color(keyColor.toULong()))
                }
            }
        }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /** One row of keys. */
    @JvmStatic
    fun KeypadRow(items: List<*>, onKey: (Any?) -> Any?, textColor: Long, keyColor: Long, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            KeypadRowContent(items, onKey, Color(textColor.toULong()), Color(keyColor.toULong()))
        }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /** An icon with its label beside it. */
    @JvmStatic
    fun IconWithLabel(iconRes: Int, label: String, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // vectorResource needs a vector drawable id; with a null contentDescription,
                // screen readers skip the icon and only the label describes the row.
                Icon(
                    imageVector = ImageVector.vectorResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = colorResource(R.color.sys_icon_secondary)
                )
                Text(text = label, fontSize = 16.sp, color = colorResource(R.color.sys_content_primary))
            }
        }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun KeypadRowContent(items: List<*>, onKey: (Any?) -> Any?, textColor: Color, keyColor: Color) {
        Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            for (item in items) {
                // Each item must be a Char; any other element throws ClassCastException at this
                // cast.
                val key = item as Char
                // A new CharKeyAction is built for each key on every composition, pairing onKey
                // with this key's character.
                val onClick = CharKeyAction(onKey, key)
                // Keys of 64 dp spaced 24 dp apart make a row 3×64 + 2×24 = 240 dp wide.
                Column(
                    modifier = Modifier.size(64.dp).background(keyColor, CircleShape).clickable { onClick.invoke() },
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(text = key.toString(), fontSize = 24.sp, color = textColor)
                    // Only 0 and 2 to 9 have an entry, so '7' shows PQRS and '0' shows +, while 1,
                    // * and # get null and show the character alone.
                    val hint = letters[key]
                    if (hint != null) {
                        // The hint reuses textColor at 60% alpha, so it follows whatever colour
                        // the caller passes.
                        Text(text = hint, fontSize = 10.sp, color = textColor.copy(alpha = 0.6f))
                    }
                }
            }
        }
    }
}
