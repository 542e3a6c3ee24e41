package listdata

import app.editlist.touch.DragListener
import app.elements.ItemIndex
import app.elements.ListItem
import app.header.ListHeaderData

/** What an edit-list adapter is built from: an [EditListData], or another list kind. */
sealed interface ListData<out T : ListItem>

/** A list kind the edit-list adapter does not handle. */
class OtherListData<out T : ListItem> : ListData<T>

/**
 * A multi-selection edit list: the items selected at the start, the hosting screen, the listener
 * that starts a drag, and the selection bounds.
 */
class EditListData<out T : ListItem>(
    val items: List<T>,
    val config: ListHeaderData,
    val callbacks: DragListener,
    val index: ItemIndex
) : ListData<T>
