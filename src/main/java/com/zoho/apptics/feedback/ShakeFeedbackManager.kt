/*
 * Holds the context and detector shared with the lifecycle observer, which fills sensorManager on
 * first use.
 */
package com.zoho.apptics.feedback

import android.content.Context
import android.hardware.SensorManager

class ShakeFeedbackManager(
    val context: Context, val shakeDetector: ShakeDetector
) {
    var sensorManager: SensorManager? = null
}
