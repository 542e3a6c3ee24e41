/*
 * Keeps CrashDefaults.enabled true while an activity is resumed and false once one pauses.
 * reportCrash passes this flag to trySyncExceptions, and events other than pause and resume leave
 * it unchanged.
 */
package com.zoho.apptics.crash

import android.app.Activity
import com.zoho.apptics.core.lifecycle.ActivityLifecycleEvent
import com.zoho.apptics.core.lifecycle.ActivityLifecycleListener

class ForegroundTracker : ActivityLifecycleListener {

    override fun onActivityEvent(activity: Activity, eventCode: Int) {
        when (ActivityLifecycleEvent.of(eventCode)) {
            ActivityLifecycleEvent.PAUSED -> {
                CrashDefaults.enabled = false
            }

            ActivityLifecycleEvent.RESUME -> {
                CrashDefaults.enabled = true
            }

            else -> {
            }
        }
    }
}
