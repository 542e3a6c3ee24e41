/*
 * Wraps a single ScreenTracker in a holder class with no behaviour.
 */
package app.tracking

import app.analytics.ScreenTracker

class ScreenTrackerHolder(val screenTracker: ScreenTracker)
