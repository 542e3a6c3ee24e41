/*
 * Describes a group header: a text style, a list or grid icon, an expand-collapse icon and a
 * background, each nullable.
 */
package lansator.ui.model

import app.model.IconUiModel
import app.model.TextStyle
import ui.model.BackgroundUIModel

data class MLGroupHeaderUIModel(
    val displayTextUIModel: TextStyle?,
    val listGridIconUIModel: IconUiModel?,
    val expandCollapseIconUIModel: IconUiModel?,
    val background: BackgroundUIModel?,

)
