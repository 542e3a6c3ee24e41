package category

/** The outcome an analytics event carries; EventTracker.buildEvent maps an unknown name to NOT_APPLICABLE. */
enum class ModuleCategory {
    SUCCESS,
    FAILURE,
    NOT_APPLICABLE,
}
