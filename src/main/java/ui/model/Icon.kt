package ui.model

import androidx.annotation.DrawableRes

/** An icon of the list widgets, given as a drawable resource. */
data class Icon(@DrawableRes val drawableRes: Int)
