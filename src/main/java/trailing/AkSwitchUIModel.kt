package trailing

import app.model.PaddingInDp

/**
 * The trailing switch of a menu-list row: padding in dp and its vertical place in the row, held as
 * the unboxed enum value that AkSwitchView reads (0 none, which centres it, then 1 to 3).
 */
data class AkSwitchUIModel(
    val padding: PaddingInDp? = null,
    val status: Int = 0
)
