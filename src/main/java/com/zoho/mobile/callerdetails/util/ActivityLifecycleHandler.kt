/*
 * Applies per-activity behaviour chosen by callbackType, using only the create and resume
 * callbacks. With 0, each created activity is recorded in PermissionUtils, but the in-call and
 * deep-linking screens clear that record instead. With any other value, each created activity gets
 * touch filtering and possibly an insets listener, and each resumed activity sends a signed-in
 * user lacking phone permissions to LaunchActivity.
 */
package com.zoho.mobile.callerdetails.util

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.view.ViewCompat
import com.zoho.apptics.feedback.ui.MultiModeCallback
import com.zoho.zcaller.incall.InCallScreen
import com.zoho.zcaller.ui.DeepLinkingActivity
import com.zoho.zcaller.ui.LaunchActivity
import com.zoho.zcaller.util.AccountsSessionUtil
import com.zoho.zcaller.util.PhonePermissions
import java.lang.ref.WeakReference

class ActivityLifecycleHandler(val callbackType: Int) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        when (callbackType) {
            0 -> {
                // Fails early when the customization has not been set up yet
                PermissionUtils.callsAndMessagesCustomization

                if (activity::class !in listOf(InCallScreen::class, DeepLinkingActivity::class)) {
                    // A weak reference does not by itself stop the activity from being garbage
                    // collected once it is destroyed.
                    PermissionUtils.activityReference = WeakReference(activity)
                } else {
                    // These two screens empty the reference rather than leave the previously
                    // created activity in it.
                    PermissionUtils.activityReference = null
                }
            }
            else -> {
                // The root view receives every touch for the window, so touches are dropped while
                // another visible window covers it; a missing content view skips this step.
                activity.findViewById<View>(android.R.id.content)?.rootView?.filterTouchesWhenObscured = true
                val theme = TypedValue()
                // Only themes that enable this boolean attribute get the insets listener
                if (activity.theme.resolveAttribute(2130968695, theme, true) && theme.data != 0) {
                    ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView, MultiModeCallback(3))
                }
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        when (callbackType) {
            0 -> {}
            else -> {
                if (AccountsSessionUtil.isUserSignedIn()) {
                    // Excluding LaunchActivity keeps the redirect from firing again on the screen
                    // it opens.
                    if (activity::class !in listOf(LaunchActivity::class, DeepLinkingActivity::class, InCallScreen::class)
                        && !PhonePermissions.hasAllPermissions(activity)) {
                        activity.startActivity(Intent(activity, LaunchActivity::class.java))
                        activity.finish()
                    }
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
