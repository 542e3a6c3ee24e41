package common

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.resources.ColorToken
import theme.resourceColor
import theme.themeColor

/** The colour of a design token, as the activities' top bar reads it. */
@Composable
fun tokenColor(token: ColorToken): Color = themeColor(token)

/** A colour resource by its id, as the activities' top bar reads it. */
@Composable
fun resolveColor(@ColorRes id: Int): Color = resourceColor(id)
