package app.elements

/**
 * The edit list's selection bounds: a selected item can be removed only while more than
 * [selectionLimit] are selected, and at most [maxSelection] can be selected.
 */
data class ItemIndex(val selectionLimit: Int, val maxSelection: Int = 10)
