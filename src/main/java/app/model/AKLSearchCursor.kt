/*
 * Cursor look for a search field: a required color and a width defaulting to 1.5 dp.
 */
package app.model

import ui.model.AkColor

data class AKLSearchCursor(
    val widthInDp: Float = 1.5f,
    val color: AkColor
)
