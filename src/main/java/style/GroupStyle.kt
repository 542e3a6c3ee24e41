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
) {
    /**
     * The form the caller-ID module settings screen builds it in: a border as the background, and
     * the rows' styles.
     */
    constructor(borderStyle: BackgroundUIModel?, groupStyleBlock: GroupStyleBlock?) :
        this(background = borderStyle, block = groupStyleBlock)
}
