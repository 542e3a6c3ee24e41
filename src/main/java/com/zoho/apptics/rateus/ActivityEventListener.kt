/*
 * On lifecycle event code 1, registers the activity's canonical class name as a screen with
 * AppticsInAppRatings; other codes are ignored.
 */
package com.zoho.apptics.rateus

import android.app.Activity
import com.zoho.apptics.core.AppticsUtils
import com.zoho.apptics.core.lifecycle.ActivityLifecycleListener

internal class ActivityEventListener : ActivityLifecycleListener {
    override fun onActivityEvent(activity: Activity, event: Int) {
        when (event) {
            1 -> {
                // Anonymous and local classes have a null canonical name and are skipped.
                activity::class.java.canonicalName?.let {
                    AppticsUtils.log()
                    with(AppticsInAppRatings) {
                        registerScreen(screenName = it)
                    }
                }
            }
        }

    }
}
