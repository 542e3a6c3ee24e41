/*
 * Maps the AppticsPromptState calls to global SDK state, whatever the method names suggest.
 * getCount returns the last session id, and isDismissed and isLoading report whether the logger
 * and crash tracker modules are present. isReady and setDismissed read and write the logs-tracking
 * preference.
 */
package com.zoho.apptics.ui

import com.zoho.apptics.common.TrackingMode
import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsFeature
import com.zoho.apptics.core.AppticsUtils
import app.global.AppServices

class SettingActionImpl : AppticsPromptState {

    override fun getCount(): Int {
            return AppticsComponent.lastSessionId
        }

    override fun isDismissed(): Boolean {
            return AppticsUtils.findVersionCode(AppticsFeature.LOGGER) != null
        }

    override fun isLoading(): Boolean {
            return AppticsUtils.findVersionCode(AppticsFeature.CRASH_TRACKER) != null
        }

    override fun isReady(): Boolean {
            val logger = AppServices.remoteLogger
            // True only when the logger's device info reports enabled and the
            // isLogsTrackingEnabled flag is set, with the flag defaulting to false when absent;
            // setDismissed writes that same flag.
            return logger.deviceInfo.isEnabled() && logger.preferences.getBoolean("isLogsTrackingEnabled", false)
        }


    fun isTrackingEnabled(): Boolean {
        return AppServices.deviceState.isTrackingEnabled
    }

    override fun setDismissed(isDismissed: Boolean) {
        val logger = AppServices.remoteLogger
        logger.preferences.edit().putBoolean("isLogsTrackingEnabled", isDismissed).apply()
    }

    override fun getSource(): TrackingMode {
        val currentTrackingLevel = AppServices.deviceState.trackingLevel
        // The first constant in declaration order whose trackingLevel matches wins, and a level
        // that matches none maps to UNKNOWN.
        return TrackingMode.values().firstOrNull {
            it.trackingLevel == currentTrackingLevel
        } ?: TrackingMode.UNKNOWN
    }

    override fun setSource(trackingState: TrackingMode) {
        AppServices.deviceState.trackingLevel = trackingState.trackingLevel
    }
}
