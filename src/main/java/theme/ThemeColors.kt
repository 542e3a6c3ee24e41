package theme

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import app.resources.ColorToken

/** The colour of a design token, resolved against the current context's theme. */
@Composable
fun themeColor(token: ColorToken): Color = Color(token.getColor(LocalContext.current))

/** The same token lookup under the name the list composables use. */
@Composable
fun tokenColor(token: ColorToken): Color = themeColor(token)

/** A colour resource by its id. */
@Composable
fun resourceColor(@ColorRes id: Int): Color = colorResource(id)
