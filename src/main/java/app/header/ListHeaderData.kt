package app.header

import app.elements.SingleItem

/**
 * The screen that hosts an edit list (the caller-ID module settings): the list hands it on to its
 * selection manager, search bar and scroll listener, which reach the screen through it.
 */
fun interface ListHeaderData {
    /** The chosen items in their order, after a click or a drag changed them. */
    fun onSelectionChange(selectedItems: List<SingleItem>)
}

/** The edit list names its host so where it starts selection. */
typealias MultiSelectionCommunicator = ListHeaderData

/** The edit list names its host so where it wires the search bar. */
typealias SearchCommunicator = ListHeaderData
