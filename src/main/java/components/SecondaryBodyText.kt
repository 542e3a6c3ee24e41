package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The section titles' secondary body text, as the list sections name it. */
@Composable
fun secondaryBodyText(text: String, modifier: Modifier = Modifier) {
    labels.secondaryBodyText(text, modifier)
}
