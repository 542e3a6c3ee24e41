/*
 * Holds styling for one grid item in four layouts (vertical icon-text, horizontal icon-text,
 * icon-only and text-only), each with a separate selected variant; every part is nullable.
 */
package lansator.ui.model

import griditem.DetailUiModel
import griditem.GridPreviewUiModel
import griditem.GroupUiModel
import griditem.IconOnlyItemUIModel

data class LansaTorItemViewHolderUIModel(
    val verticalIconTextItemUIModel: GroupUiModel?,
    val horizontalIconTextItemUIModel: GroupUiModel?,
    val iconOnlyItemUIModel: IconOnlyItemUIModel?,
    val textOnlyItemUIModel: DetailUiModel?,
    val verticalSelectedIconTextItemUIModel: GridPreviewUiModel?,
    val horizontalSelectedIconTextItemUIModel: GridPreviewUiModel?,
    val iconOnlyItemSelectedUIModel: IconOnlyItemUIModel?,
    val textOnlyItemSelectedUIModel: DetailUiModel?,

)
