package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.resources.ColorToken

/** The colour of a token in the current context, for composable source. */
@Composable
fun themeColor(token: ColorToken): Color = Color(token.getColor(LocalContext.current))

/** The same look-up under the name the shared texts call it by. */
@Composable
fun tokenColor(token: ColorToken): Color = themeColor(token)
