/*
 * Acts as the analytics feature's single instance: it supplies the app context, a preferences
 * store named "analytics_settings" and the shared engagement manager, and forwards engagements and
 * syncs to that manager. Its activity and app lifecycle listeners are handed out only while the
 * matching tracking flag in AnalyticsRegistry is on.
 */
package com.zoho.apptics.analytics

import analyticscore.AnalyticsModule
import analyticscore.AnalyticsRegistry
import analyticsstate.AnalyticsHolder
import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsFeature
import com.zoho.apptics.core.SdkState
import com.zoho.apptics.core.engage.EngagementBatch
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.engage.EngagementMarker
import com.zoho.apptics.core.lifecycle.ActivityCodeListener
import com.zoho.apptics.core.lifecycle.ActivityLifecycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifecycleListener
import app.global.AppServices

/**
 * Implements the functionalities for AnalyticsModule
 */
object AnalyticsModuleImpl : SdkState(), AnalyticsModule {

    /**
     * The cast runs on every read and throws ClassCastException if the lazy value is not an
     * EngagementManager, whereas getEngagementMarker returns that value uncast.
     */
    internal val engagementManager get() = engagementManagerLazy.value as EngagementManager

    override fun getPreferences(): SharedPreferences {
        return getSharedPreferences("analytics_settings")
    }

    override fun getContext(): Context {
        return AppServices.appContext
    }

    override fun addEngagement(engagement: EngagementBatch) {
        engagementManager.addEngagement(engagement)
    }

    override fun getEngagementMarker(): EngagementMarker {
        return engagementManagerLazy.value
    }

    /**
     * Suspends until the manager's send completes, so it must be called from a coroutine.
     */
    internal suspend fun syncEngagements() {
        engagementManager.sendEngagements()
    }

    /**
     * The flag is checked on every read, so once tracking is turned off later reads return null.
     */
    override val activityCallbacks: ActivityLifecycleListener?
        get() {
            /* engagement won't happen if not enabled */
            if (!AnalyticsRegistry.activityTrackingEnabled) {
                return null
            }
            return AnalyticsHolder.activityLifecycle
        }

    /**
     * Checked on every read in the same way as activityCallbacks, using the app tracking flag.
     */
    override val appCallbacks: ActivityCodeListener?
        get() {
            /* engagement won't happen if not enabled */
            if (!AnalyticsRegistry.appTrackingEnabled) {
                return null
            }
            return AnalyticsHolder.appLifecycle
        }

    override val processCallbacks: FragmentLifecycleListener?
        get() {
            // analytics provides no process callbacks
            AnalyticsRegistry.module
            return null
        }

    override val key: AppticsFeature
        get() = AppticsFeature.ANALYTICS
    /**
     * Reports resumeCount, not a fixed version number.
     */
    val version: Int
        get() = resumeCount

    /**
     * This object keeps no state of its own, so there is nothing to clear.
     */
    override fun reset() {}
}
