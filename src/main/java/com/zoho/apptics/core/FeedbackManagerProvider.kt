/*
 * Returns the value of AppServices.routeLazy cast to FeedbackSyncListener, initializing the lazy
 * on the first call.
 */
package com.zoho.apptics.core

import app.global.AppServices
import com.zoho.apptics.core.feedback.FeedbackSyncListener

internal object FeedbackManagerProvider : () -> FeedbackSyncListener {
    override fun invoke(): FeedbackSyncListener {
        return AppServices.routeLazy.value as FeedbackSyncListener
    }
}
