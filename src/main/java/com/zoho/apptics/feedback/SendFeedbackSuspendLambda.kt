/*
 * Runs the service's send, stores the result in sendStatus, and stops the service only for
 * SUCCESS, RETRY or FAILURE.
 */
package com.zoho.apptics.feedback

import kotlinx.coroutines.CoroutineScope

fun sendFeedbackSuspendLambda(service: SendFeedbackForegroundService): suspend CoroutineScope.() -> Unit =
    {
        service.sendStatus = service.sendFeedback()
        val status = service.sendStatus
        if (status == FeedbackSendStatus.SUCCESS || status == FeedbackSendStatus.RETRY || status == FeedbackSendStatus.FAILURE) {
            service.stopSelf()
        }
    }
