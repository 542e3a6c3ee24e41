package ui.component

import app.model.MarginInDp
import app.ui.listitem.MLUIModel
import ui.model.BackgroundUIModel

/** The list of a menu-list group shown as a list: its background, margin (dp) and row models. */
data class ListViewUIModel(
    val background: BackgroundUIModel? = null,
    val marginInDp: MarginInDp? = null,
    val mlUIModel: MLUIModel? = null
)
