package labels

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.zoho.zcaller.R

/** A list row's main line: body size, primary colour, one line. */
@Composable
fun bodyText(text: String, modifier: Modifier? = null) {
    Text(
        text = text,
        modifier = modifier ?: Modifier,
        color = colorResource(R.color.sys_content_primary),
        fontSize = 16.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

/** Body-size text in the secondary colour, e.g. a call's time at the end of its row. */
@Composable
fun secondaryBodyText(text: String, modifier: Modifier? = null) {
    Text(
        text = text,
        modifier = modifier ?: Modifier,
        color = colorResource(R.color.sys_content_secondary),
        fontSize = 14.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

/** Caption-size text in the secondary colour, e.g. a call's duration under its name. */
@Composable
fun captionSecondaryText(text: String, modifier: Modifier? = null) {
    Text(
        text = text,
        modifier = modifier ?: Modifier,
        color = colorResource(R.color.sys_content_secondary),
        fontSize = 12.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}
