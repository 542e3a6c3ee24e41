package com.zoho.apptics.feedback

import android.app.Activity
import android.content.Context

// The shake-to-feedback parts under the short names the app's factories (app.feedback) build them
// under: the shake detector (the config), the manager that holds it (the session) and the activity
// observer that starts and stops listening.
typealias m_2 = ShakeDetector
typealias n_2 = ShakeFeedbackManager
typealias g_2 = ShakeFeedbackLifecycleObserver

/**
 * The feedback module as the app's factories and dialogs reach it through e_2.b: g() is its
 * context, h() the activity in front and i() the device state a feedback is sent with.
 */
class e_2 private constructor(private val module: AppticsFeedbackModuleImpl) {
    fun g(): Context = module.context

    fun h(): Activity? = module.activity

    fun i(): IZADeviceMetaInfo = module.feedbackState

    companion object {
        @JvmField
        val b = e_2(AppticsFeedbackModuleImpl)
    }
}
