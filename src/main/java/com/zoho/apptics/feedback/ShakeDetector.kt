/*
 * Turns accelerometer readings into a shake count and, after enough spaced shakes, shows a rating
 * and feedback dialog over the current activity. Each event's g-force is compared with
 * FeedbackHelper.dialogScale. Readings within 500 ms of the last counted shake are dropped, and a
 * gap over 2000 ms restarts the count. The dialog is skipped in four cases: the stored preference
 * says not to show it, no activity is current, a feedback screen is in front, or
 * FeedbackHelper.isFeedbackActive is set.
 */
package com.zoho.apptics.feedback

import android.content.ContextWrapper
import android.content.DialogInterface
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.Log
import android.view.WindowManager
import androidx.core.content.edit
import com.zoho.accounts.zohoaccounts.DialogClickHandler
import com.zoho.apptics.core.AppticsContextWrapper
import com.zoho.apptics.core.AppticsLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity
import com.zoho.apptics.feedback.ui.IZAFeedbackDiagnosticsActivity
import com.zoho.apptics.feedback.ui.IZAImageAnnotationActivity
import app.permissions.dialogs.DialogActionListener
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    var lastShakeTime: Long = 0
    var shakeCount = 0

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Not implemented
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return
        // Axis accelerations in m/s²; dividing by standard gravity gives g units, so a phone lying
        // still reads about (0, 0, 1).
        val (x, y, z) = event.values
        val gX = x / SensorManager.GRAVITY_EARTH
        val gY = y / SensorManager.GRAVITY_EARTH
        val gZ = z / SensorManager.GRAVITY_EARTH
        // Length of the acceleration vector: 19.6 on x and 0 elsewhere gives about 2.0g, while a
        // still phone gives about 1.0.
        val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)
        if (gForce > FeedbackHelper.dialogScale) {
            val currentTime = System.currentTimeMillis()
            // Counted shakes closer than 500 ms are one motion: with the last at 10000 ms, an
            // event at 10300 ms is ignored and lastShakeTime is not updated.
            if (lastShakeTime + SHAKE_SLOP_TIME_MS > currentTime) {
                return
            }
            // A gap over 2000 ms starts a new sequence: with the last at 10000 ms, an event at
            // 12500 ms resets the count before counting itself as the first.
            if (lastShakeTime + SHAKE_COUNT_RESET_TIME_MS < currentTime) {
                shakeCount = 0
            }
            lastShakeTime = currentTime
            shakeCount++
            if (shakeCount >= FeedbackHelper.maxRetries) {
                // Reset on reaching the threshold, so the next popup needs a fresh run of shakes
                // even if this one is skipped below.
                shakeCount = 0
                // The flag defaults to true; the Don't show again button stores false, after which
                // shakes never open the dialog.
                if (!FeedbackHelper.feedbackModule.preferences.getBoolean(
                        "dontShowShakePopUp",
                        true
                    )
                ) return
                val currentActivity = FeedbackHelper.feedbackModule.activity ?: return
                if (currentActivity is IZAFeedbackActivity || currentActivity is IZAFeedbackDiagnosticsActivity || currentActivity is IZAImageAnnotationActivity) return
                if (FeedbackHelper.isFeedbackActive) return

                // Errors while building or showing the dialog are caught and logged instead of
                // escaping the sensor callback.
                runCatching {
                    // A screenshot from nullCallback is preferred to capturing the activity. If
                    // both are null, this return leaves onSensorChanged without a dialog, because
                    // runCatching is inline.
                    val screenShot =
                        FeedbackHelper.nullCallback.invoke() ?: FeedbackHelper.captureScreenshot(
                            currentActivity
                        ) ?: return
                    val wrapper: ContextWrapper = AppticsContextWrapper(currentActivity)
                    val builder = F1.i(currentActivity, AppticsModule.dialogTheme)
                    (builder.v as h.b_2).d =
                        wrapper.resources.getString(R.string.AppticsFeedback_How_do_you_like_our_App)
                    builder.r(
                        wrapper.resources.getString(R.string.AppticsFeedback_Rate), DialogClickHandler(
                            currentActivity,
                            1
                        )
                    )
                    builder.q(wrapper.resources.getString(R.string.AppticsFeedback_Dont_show_again)) { d: DialogInterface, _: Int ->
                        d.dismiss()
                        FeedbackHelper.feedbackModule.preferences.edit { putBoolean("dontShowShakePopUp", false) }
                    }
                    // the feedback option is left out on secure windows
                    if ((currentActivity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE) != WindowManager.LayoutParams.FLAG_SECURE) {
                        builder.p(
                            wrapper.resources.getString(R.string.AppticsFeedback_Send_Feedback), DialogActionListener(
                                currentActivity, 2, screenShot
                            )
                        )
                    }
                    val dialog = builder.k()
                    dialog.setOnDismissListener(FeedbackDismissListener())
                    dialog.setOnCancelListener(FeedbackCancelListener())
                    dialog.show()
                    // Set only after show succeeds, so a failure above leaves the flag clear for
                    // the next shake sequence.
                    FeedbackHelper.isFeedbackActive = true
                }.exceptionOrNull()?.let {
                    val message = "AppticsFeedback: \n${it.stackTraceToString()}"
                    AppticsLogger.log()
                    Log.e("AppticsFeedback", message)
                }
            }
        }
    }

    companion object {
        private const val SHAKE_SLOP_TIME_MS = 500
        private const val SHAKE_COUNT_RESET_TIME_MS = 2000
    }
}
