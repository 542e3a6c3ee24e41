package trailing

import app.model.IconUiModel
import app.model.MarginInDp
import app.model.TextStyle
import com.zoho.mobile.aklist.menulist.list.ui.views.LayoutGravity
import ui.model.BackgroundUIModel

/** The trailing action buttons of a menu-list row: a text button and an icon button. */
data class ActionButtonModel(
    val firstButtonUIModel: TextStyle? = null,
    val secondButtonUIModel: IconUiModel? = null,
    val widthInDp: Int? = null,
    val background: BackgroundUIModel? = null,
    val layoutGravity: LayoutGravity? = null,
    val marginInDp: MarginInDp? = null
)
