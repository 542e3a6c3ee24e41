package app.analytics2

/** The action reported when a contact is called from a list (CallerClickAction): primary, search or home. */
enum class CallAction : ActionInfo {
    PRIMARY_CALL,
    SEARCH_CALL,
    HOME_CALL;

    override val value: String get() = name
}
