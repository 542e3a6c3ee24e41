/*
 * Creates a new ForegroundTracker on every invoke.
 */
package com.zoho.apptics.crash

object ForegroundTrackerProvider: () -> ForegroundTracker {
    override fun invoke() = ForegroundTracker()
}
