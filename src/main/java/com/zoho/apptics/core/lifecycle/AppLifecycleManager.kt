/*
 * Holds the lifecycle state that AppLifecycleCallbacks reads and writes, and the collaborators it
 * calls. It also sends lifecycle events to the listener collections kept on the shared component
 * object.
 */
package com.zoho.apptics.core.lifecycle

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsSessionState
import com.zoho.apptics.core.engage.EngagementMarker
import com.zoho.apptics.core.moduleupdates.ModuleUpdatesManager
import com.zoho.apptics.core.sync.SyncManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.lang.ref.WeakReference

internal class AppLifecycleManager(
    val context: Context,
    val appticsEngagementManager: EngagementMarker,
    val appticsModuleUpdates:ModuleUpdatesManager,
    val syncManager: SyncManager,
    val debugView: AppticsSessionState

) {

    /**
     * The activity is held weakly so that it can still be garbage collected. It is set on resume
     * and cleared on pause.
     */
    var currentActivity: WeakReference<Activity>? = null
    var isResumed = false
    var wasResumed = false
    /**
     * isPaused starts as true, and it becomes false only when an activity resumes.
     */
    var isPaused = true
    val workerDispatcher: CoroutineDispatcher = Dispatchers.IO
    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main


    fun notifyEvent(event: Int) = Companion.notifyEvent(event)

    companion object {
        // event: 1 when the app comes to the foreground, 2 when it goes to the background
        fun notifyActivityEvent(activity: Activity, event: Int) {
            // Activity events go to queuedEvents, plain events to pendingEvents and fragment
            // events to sentEvents. Each listener is called in iteration order on the calling
            // thread.
            AppticsComponent.queuedEvents.forEach { listener ->
                listener.onActivityEvent(activity, event)
            }
        }

        fun notifyEvent(event: Int) {
            AppticsComponent.pendingEvents.forEach { listener ->
                listener.onEvent(event)
            }
        }

        fun notifyFragmentEvent(fragment: Fragment, event: Int) {
            AppticsComponent.sentEvents.forEach { listener ->
                listener.onFragmentEvent(fragment, event)
            }
        }

    }




}
