package ui.component

import app.model.HorizontalDividerUiModel
import app.model.MarginInDp
import footer.FooterUIModel
import lansator.ui.model.MLGroupHeaderUIModel
import ui.model.BackgroundUIModel

/** A menu-list group shown as a list: header, list, footer, divider and margin; each may be absent. */
data class ListGroupHolderUIModel(
    val background: BackgroundUIModel? = null,
    val headerUIModel: MLGroupHeaderUIModel? = null,
    val listViewUIModel: ListViewUIModel? = null,
    val footerUIModel: FooterUIModel? = null,
    val dividerUIModel: HorizontalDividerUiModel? = null,
    val marginInDp: MarginInDp? = null
)
