package numberlist

import androidx.compose.foundation.layout.Column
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
import permissions.labelsOf

/** The rows of the permission screen's lists (ContentLambda's other kind), in the form its lowered caller uses. */
@Suppress("UNCHECKED_CAST")
object NumberListItems {

    /** One setup check (a permission or role as PhonePermissions names it) on its own row: what it is and what it is for. */
    fun NumberItem(number: String, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            val (label, reason) = labelsOf(number)
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
                Text(text = label, color = colorResource(R.color.sys_content_primary), fontSize = 16.sp)
                Text(text = reason, color = colorResource(R.color.sys_content_secondary), fontSize = 14.sp)
            }
        }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
