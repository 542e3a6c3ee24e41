package analytics

import app.analytics2.ModuleTracker

/** A module's analytics event: the app's ModuleTracker, under the name these callers use. */
typealias AnalyticsEvent = ModuleTracker
