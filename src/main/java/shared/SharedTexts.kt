package shared

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.resources.ColorToken

/** A list row's title: primary content colour, medium weight, cut with an ellipsis. */
@Composable
fun TitleText(text: String, modifier: Modifier = Modifier, maxLines: Int = Int.MAX_VALUE) {
    Text(
        text,
        modifier,
        color = Color(ColorToken.sys_content_primary.getColor(LocalContext.current)),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}

/** A list row's secondary line (a time, a duration, a number label): secondary content colour. */
@Composable
fun SubtitleText(text: String, modifier: Modifier = Modifier, maxLines: Int = Int.MAX_VALUE) {
    Text(
        text,
        modifier,
        color = Color(ColorToken.sys_content_secondary.getColor(LocalContext.current)),
        fontSize = 14.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}
