/*
 * Exposes the in-app feedback feature to the core as a singleton component, and to the feedback
 * screens as their FeedbackHost. Almost every member is a getter that is worked out again on each
 * read: the context comes from AppServices, the activity is whatever is current, a fresh device
 * snapshot is built, and the preferences are fetched by name. The uploader and the lifecycle
 * observer come from lazy values, so they are created on first read and shared after that.
 * Activity callbacks are handed to the core only while FeedbackHelper.isFeatureEnabled is true.
 */
package com.zoho.apptics.feedback

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.BatteryManager
import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.AppticsFeature
import com.zoho.apptics.core.AppticsUtils
import com.zoho.apptics.core.feedback.FeedbackSyncListener
import com.zoho.apptics.core.lifecycle.ActivityLifecycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifecycleListener
import app.global.AppServices
import shake.ShakeFeedbackProviders

object AppticsFeedbackModuleImpl : AppticsComponent(), FeedbackHost {

    override val key: AppticsFeature
        get() = AppticsFeature.IN_APP_FEEDBACK

    override fun reset() {
    }

    override val appCallbacks: Nothing?
        get() = null

    override val feedbackService: FeedbackSyncListener
        get() = feedbackManagerLazy.value

    /**
     * Same object as feedbackService, exposed under a second name; reading either one creates the
     * uploader on first use.
     */
    val feedbackSyncListener: FeedbackSyncListener
        get() = feedbackService

    /**
     * The feedback module's own preferences ("feedback_settings").
     */
    fun getSharedPreferences(): SharedPreferences = preferences

    override val context: Context
        get() = AppServices.appContext

    /**
     * Reads the current activity, so each read returns whatever activity is current at that
     * moment.
     */
    override val activity: Activity?
        get() = getCurrentActivity()

    /**
     * Builds a new IZADeviceMetaInfo on every read by querying the system: orientation, network
     * status, battery capacity as a percent, mobile network type and RAM. sessionStartTime is
     * passed last, by position, so reordering the constructor parameters would silently misplace
     * it.
     */
    override val feedbackState: IZADeviceMetaInfo
        get() = IZADeviceMetaInfo(
            orientation = AppticsUtils.getScreenOrientation(),
            networkStatus = AppticsUtils.getConnectionStatus(),
            batteryLevel = (AppServices.appContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
                .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY),
            edgeStatus = AppticsUtils.getMobileNetworkType(),
            totalRam = AppticsCoreUtils.getRamInfo(AppServices.appContext),
            sessionStartTime
        )

    /**
     * Calls the one-argument overload, not the no-argument function above, which reads this
     * property back.
     */
    override val preferences: SharedPreferences
        get() = getSharedPreferences("feedback_settings")

    val feedbackDelegate: ShakeFeedbackManager
        get() = ShakeFeedbackProviders.feedbackManagerLazy.value

    /**
     * The flag is checked on each read, so changing FeedbackHelper.isFeatureEnabled affects the
     * next caller only; it does not touch an observer that is already registered.
     */
    override val activityCallbacks: ActivityLifecycleListener?
        get() = if (FeedbackHelper.isFeatureEnabled) {
            ShakeFeedbackProviders.lifecycleObserverLazy.value
        } else {
            null
        }

    override val processCallbacks: FragmentLifecycleListener?
        get() = null

}
