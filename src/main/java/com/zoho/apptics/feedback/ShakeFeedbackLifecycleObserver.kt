/*
 * Attaches the shared ShakeDetector to the accelerometer when an activity reports event 1 and
 * detaches it on event 2. Both steps use the SensorManager cached on ShakeFeedbackManager.
 */
package com.zoho.apptics.feedback

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.zoho.apptics.core.AppticsLogger
import com.zoho.apptics.core.lifecycle.ActivityLifecycleListener

class ShakeFeedbackLifecycleObserver(private val shakeFeedbackManager: ShakeFeedbackManager) :
    ActivityLifecycleListener {
    override fun onActivityEvent(activity: Activity, event: Int) {
        // 1 starts listening for shakes, 2 stops it
        when (event) {
            1 -> {
                // Once the user has opted out, the detector is not registered at all.
                if (!FeedbackHelper.feedbackModule.preferences.getBoolean(
                        "dontShowShakePopUp",
                        true
                    )
                ) return
                // Fetched once and kept on the manager, so the later unregister reaches the same
                // SensorManager.
                if (shakeFeedbackManager.sensorManager == null) {
                    shakeFeedbackManager.sensorManager =
                        shakeFeedbackManager.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                }
                shakeFeedbackManager.sensorManager!!.registerListener(
                    shakeFeedbackManager.shakeDetector,
                    shakeFeedbackManager.sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL
                )
                AppticsLogger.log()
            }

            2 -> {
                // If nothing was ever registered, the manager is still null and this does nothing.
                shakeFeedbackManager.sensorManager?.unregisterListener(shakeFeedbackManager.shakeDetector)
                AppticsLogger.log()
            }

            else -> {}
        }
    }
}
