package app.holder

import app.analytics.ScreenTracker
import app.tracking.ScreenTrackerHolder

/** The analytics events' screen tracker, made on first use. */
object AnalyticsHolder {
    val trackerHolder: Lazy<ScreenTrackerHolder> = lazy { ScreenTrackerHolder(ScreenTracker()) }
}
