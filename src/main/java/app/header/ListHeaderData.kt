package app.header

/**
 * The screen that hosts an edit list (the caller-ID module settings): the list hands it on to its
 * selection manager, search bar and scroll listener, which reach the screen through it.
 */
interface ListHeaderData

/** The edit list names its host so where it starts selection. */
typealias MultiSelectionCommunicator = ListHeaderData

/** The edit list names its host so where it wires the search bar. */
typealias SearchCommunicator = ListHeaderData
