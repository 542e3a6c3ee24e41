package app.analytics2

/** The trackers of the app's flows that no CRM module names: sign-in and onboarding (TokenFetchListener). */
object AnalyticsTrackers {
    /** A new tracker for each read, so one event's details never carry over to the next. */
    val onboarding: EventTracker
        get() = object : EventTracker("ONBOARDING", "ONBOARDING") {}
}
