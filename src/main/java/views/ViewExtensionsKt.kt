package views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.r_2
import androidx.compose.ui.unit.dp

/** Material's Divider in the form the lowered settings screens call it (colour as a packed Long, sizes in dp). */
object ViewExtensionsKt {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun Divider(modifier: Modifier, color: Long, thickness: Float, startIndent: Float, composer: Composer, changed: Int, default: Int) {
        val content: @Composable () -> Unit = {
            androidx.compose.material.Divider(r_2.unwrap(modifier), Color(color.toULong()), thickness.dp, startIndent.dp)
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
