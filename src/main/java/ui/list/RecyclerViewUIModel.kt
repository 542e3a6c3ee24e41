package ui.list

import app.model.HorizontalDividerUiModel
import app.model.MarginInDp
import app.model.PaddingInDp
import app.ui.listitem.MLUIModel
import lansator.ui.model.GridGroupHolderUIModel
import ui.component.ListGroupHolderUIModel
import ui.model.BackgroundUIModel

/**
 * The menu list's recycler: its background, margin, padding (dp) and clipping, the models of a
 * group shown as a grid and as a list, the row models, the bottom margin, and the divider between
 * groups (which the merge leaves unset).
 */
data class RecyclerViewUIModel(
    val background: BackgroundUIModel? = null,
    val marginInDp: MarginInDp? = null,
    val paddingInDp: PaddingInDp? = null,
    val clipToPadding: Boolean? = null,
    val groupHolderUIModel: GridGroupHolderUIModel? = null,
    val listItemUIModel: ListGroupHolderUIModel? = null,
    val mlUIModel: MLUIModel? = null,
    val bottomMarginInDp: MarginInDp? = null,
    val dividerUIModel: HorizontalDividerUiModel? = null
)
