package decoration

/**
 * How the menu list marks a search match, by the search preference (1 to 4) in this order: rows
 * only (NO_MATCH, MATCH_NOT_REQUIRED leave group titles plain), or group titles too, where the
 * matched part (TEXT_POSITION) or the matched title (WHOLE_MATCH) is highlighted. The search
 * matches group titles for preferences 3 and 4 only, which this order keeps.
 */
enum class AkVideoItemType {
    NO_MATCH,
    MATCH_NOT_REQUIRED,
    TEXT_POSITION,
    WHOLE_MATCH
}
