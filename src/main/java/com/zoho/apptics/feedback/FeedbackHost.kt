/*
 * Exposes what feedback code reads from its host: the front activity, context, preferences, sync
 * service and device state.
 */
package com.zoho.apptics.feedback

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.feedback.FeedbackSyncListener

interface FeedbackHost {
    /**
     * May be null, so callers must check it.
     */
    val activity: Activity?

    val context: Context

    val preferences: SharedPreferences

    val feedbackService: FeedbackSyncListener

    val feedbackState: IZADeviceMetaInfo
}
