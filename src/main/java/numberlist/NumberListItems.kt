package numberlist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.zcaller.R

/** The rows of the stored numbers list, in the form its lowered caller uses. */
@Suppress("UNCHECKED_CAST")
object NumberListItems {

    /** One stored number or short code on its own row. */
    fun NumberItem(number: String, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Text(
                text = number,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                color = colorResource(R.color.sys_content_primary),
                fontSize = 16.sp
            )
        }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
