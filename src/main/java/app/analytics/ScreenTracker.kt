package app.analytics

/** The screen that analytics events are recorded on (app.analytics3.EventTracker). */
class ScreenTracker {
    var screen: String = ""
}
