/*
 * Tracks the app's foreground and background transitions from activity callbacks, using an
 * AppLifecycleManager for the state they share. The first resume after a background period fetches
 * module updates and runs a sync off the main thread, records the session start and broadcasts
 * event 1. A pause waits 500 ms on the main dispatcher, and if no resume has cleared isPaused by
 * then, it broadcasts event 2, stops the debug-view job, pauses the engagement session and
 * schedules a stats sync. Every resume and pause is also sent to the activity-event listeners.
 */
package com.zoho.apptics.core.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.debugViewCollectorCoroutine
import com.zoho.apptics.core.sync.SyncAction
import com.zoho.apptics.core.countActiveActivities
import com.zoho.apptics.core.isActivityInitialized
import com.zoho.apptics.core.refreshRemoteFlag
import com.zoho.apptics.core.scheduleStatsSync
import com.zoho.apptics.core.engage.EngagementManager
import h.h_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import java.lang.ref.WeakReference

internal class AppLifecycleCallbacks(val manager: AppLifecycleManager): Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Fragment callbacks are registered only when the activity can be cast to h_2. A failed
        // cast or registration lands in the catch, which calls refreshRemoteFlag instead.
        try {
            (activity as h_2).supportFragmentManager.registerFragmentLifecycleCallbacks(AppticsFragmentLifecycleManager(manager), true)
        }catch (e:Exception){
            refreshRemoteFlag()
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        manager.currentActivity = WeakReference(activity)
        manager.isPaused = false
        // isResumed stays true while the app moves from one activity to another, so firstCall is
        // true only on the first resume or after the delayed pause check has cleared the flag. For
        // example, A pauses and B resumes within 500 ms: B finds isResumed true and skips the
        // session start.
        val firstCall = !manager.isResumed
        manager.isResumed = true

        if (firstCall) {
            // Updates are fetched before the sync because both run in one coroutine, and the sync
            // itself is switched to the IO dispatcher.
            CoroutineScope(manager.workerDispatcher).launch {
                manager.appticsModuleUpdates.fetchUpdates(false)
                withContext(Dispatchers.IO) {
                    SyncAction(manager.syncManager).invoke()
                }
            }

            AppticsComponent.sessionStartTime = System.currentTimeMillis()
            AppticsComponent.activeCount = activity.countActiveActivities()
            // wasResumed tells the delayed pause check that event 1 has already been sent.
            manager.wasResumed = true
            AppticsComponent.isInitialized = activity.isActivityInitialized()

            AppLifecycleManager.notifyEvent(1)

            val debugViewState = manager.debugView
            // The debug-view collector starts only when the activity reports that it is
            // initialized. Otherwise refreshRemoteFlag is called and no new job is stored.
            if (!AppticsComponent.isInitialized){
                refreshRemoteFlag()
            }else{
                debugViewState.job = CoroutineScope(Dispatchers.IO).launch {

                    debugViewCollectorCoroutine(debugViewState)
                }

            }
        }
        AppLifecycleManager.notifyActivityEvent(activity, 1)
    }

    override fun onActivityPaused(activity: Activity) {
        manager.isPaused = true

        // The delay gives the next activity 500 ms to resume and set isPaused back to false. Only
        // if isPaused is still true afterwards is the app treated as backgrounded.
        CoroutineScope(manager.mainDispatcher).launch {
            delay(500)

            if (manager.isPaused) {
                // If no first resume was recorded, event 1 is sent here so that listeners get a
                // foreground event before event 2.
                if (!manager.wasResumed){
                    AppLifecycleManager.notifyEvent(1)
                    manager.isResumed = true
                }

                if (manager.isResumed) {
                    manager.isResumed = false
                    AppLifecycleManager.notifyEvent(2)

                    val currentState = manager.debugView
                    refreshRemoteFlag()
                    // The job is cancelled and cleared so that the next first resume can launch a
                    // fresh collector.
                    currentState.job?.cancel()
                    currentState.job=null

                    (manager.appticsEngagementManager as EngagementManager).pauseSession()

                    scheduleStatsSync()
                }
            }


        }

        // The activity event and the clearing of currentActivity happen immediately, not after the
        // delay, and the next resume sets currentActivity again.
        AppLifecycleManager.notifyActivityEvent(activity, 2)
        manager.currentActivity = null
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

}
