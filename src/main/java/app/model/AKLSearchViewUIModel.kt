/*
 * Collects optional styling for a search view: hint color, text style, search and clear icons,
 * background, and top, start and end margins in dp.
 */
package app.model

import ui.model.AkColor
import ui.model.BackgroundUIModel

data class AKLSearchViewUIModel(
    val searchHintTextColor: AkColor?,
    val searchTextUIModel: TextStyle?,
    val searchIconUIModel: AKLIconUIModel?,
    val clearSearchIconUIModel: AKLIconUIModel?,
    val background: BackgroundUIModel?,
    val marginTopInDp: Float?,
    val marginStartInDp: Float?,
    val marginEndInDp: Float?,
)
