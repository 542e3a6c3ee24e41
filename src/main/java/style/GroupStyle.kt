package style

import app.model.MarginInDp
import app.model.PaddingInDp
import ui.model.BackgroundUIModel

/** The edit list's recycler view: background, margin and padding in dp, clipping, and its rows' styles. */
data class GroupStyle(
    val background: BackgroundUIModel? = null,
    val margin: MarginInDp? = null,
    val padding: PaddingInDp? = null,
    val clipToPadding: Boolean? = null,
    val block: GroupStyleBlock? = null
)
