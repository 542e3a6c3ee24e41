package app.callerid

/**
 * A section of the caller-ID popup (its footer, its last-call row) whose content has not been
 * loaded: the popup shows a shimmer placeholder for it. CallSummary is the loaded form.
 */
open class AccessTokenManager

/** A popup section's loaded content; its placeholder shimmer is removed. */
class CallSummary : AccessTokenManager()
