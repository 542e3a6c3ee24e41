/*
 * Stacks the message and a text button in a column, centred horizontally and 8 dp apart, which the
 * caller's modifier sizes and places. The button's label defaults to the sign-in string, read from
 * resources in the caller's composition.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zoho.zcaller.R

/**
 * A centred message with one action under it, e.g. the launch screen's signed-out message whose
 * action leads to the sign-in screen.
 */
@Composable
fun MessageWithAction(
    message: String,
    modifier: Modifier = Modifier,
    actionText: String = stringResource(R.string.sign_in),
    onAction: () -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = message,
            color = colorResource(R.color.sys_content_primary),
            textAlign = TextAlign.Center
        )
        // Tapping the button calls onAction directly; this composable keeps no state of its own.
        TextButton(onClick = onAction) {
            Text(text = actionText, color = colorResource(R.color.sys_primary_default))
        }
    }
}
