package decoration

import ui.model.AkColor

/**
 * The current search as the menu list's rows and headers draw it: the query, the colour its
 * matches are highlighted in, and the search preference that says whether group titles match.
 */
class MLItemDecorationProvider(
    val searchQuery: String,
    val highlightStyle: AkColor,
    searchPreference: Int
) {
    val matchType: AkVideoItemType =
        AkVideoItemType.entries.getOrElse(searchPreference - 1) { AkVideoItemType.NO_MATCH }

    /** The text a row highlights: the query. */
    val highlightText: String
        get() = searchQuery
}
