package footer

import app.model.MarginInDp
import app.model.PaddingInDp
import app.model.TextStyle
import ui.model.BackgroundUIModel

/** The footer text of a menu-list group, with its margin, padding (dp) and background. */
data class FooterUIModel(
    val textUIModel: TextStyle? = null,
    val margin: MarginInDp? = null,
    val padding: PaddingInDp? = null,
    val background: BackgroundUIModel? = null
)
