package icons

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

/** A vector drawable resource as an ImageVector. */
@Composable
fun vectorIcon(@DrawableRes id: Int): ImageVector = ImageVector.vectorResource(id)
