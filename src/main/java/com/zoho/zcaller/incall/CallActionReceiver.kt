/*
 * Handles broadcasts from call-notification buttons. The call-now action starts an outgoing call
 * to the number in the extras and dismisses the notification. Every other action targets the last
 * visible call, and only when the notification id is 300. Those actions can answer, toggle mute or
 * speaker, or disconnect the call, and then either cancel the notification or redraw it with the
 * new state. Whenever notification 300 is cancelled, MathUtils.shownNotification is reset to null.
 */
package com.zoho.zcaller.incall

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.appContext

import com.zoho.zcaller.util.CallHelper

import constants.CallContext
import constants.CallEntry

import notification.MathUtils

class CallActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        CallHelper.logIfNonNull("onReceive - ${intent?.action}")
        // A null intent is logged and ignored.
        intent ?: return
        // A missing id becomes 0, which never matches 300, so such a notification is only
        // cancelled.
        val notificationId = intent.getIntExtra("NotificationID", 0)
        if (intent.action == "com.zoho.callerdetails.ACTION_CALL_NOW") {
            val number = intent.getStringExtra("phoneNumber")
            // Without a number no call is started, but the notification is still dismissed.
            if (number != null) {
                CallHelper.startCall(
                    appContext(), number, CallContext.CALL_HISORY,
                    CallEntry.NONE
                )
            }
            (appContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
                notificationId
            )
            if(notificationId == 300) {
                MathUtils.shownNotification = null
            }
            return
        }

        // The most recently added visible call is the one the action applies to.
        val visibleCall = CallManager.visibleCallsLiveData.value?.lastOrNull()
        // With no visible call there is nothing to act on, so the notification is just dismissed.
        if (visibleCall == null || CallManager.visibleCallsLiveData.value?.isEmpty() == true) {
            (appContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
                notificationId
            )
            if(notificationId == 300) {
                MathUtils.shownNotification = null
            }
            return
        }
        if(notificationId == 300) {
            val call = visibleCall.call
            when (intent.action) {
                "com.zoho.callerdetails.ACTION_ANSWER" -> call.answer(0)
                "com.zoho.callerdetails.ACTION_MUTE" -> CallManager.muteStateLiveData.value?.let {
                    CallManager.muteStateLiveData.value = !it
                }
                "com.zoho.callerdetails.ACTION_DISCONNECT" -> {
                    // The call is removed from activeCalls before it is disconnected.
                    CallManager.activeCalls.remove(visibleCall)
                    call.disconnect()
                }
                "com.zoho.callerdetails.ACTION_SPEAKER" -> CallManager.speakerStateLiveData.value?.let {
                    CallManager.speakerStateLiveData.value = !it
                }
            }
            // Disconnect dismisses the notification; the other actions redraw it to show the
            // changed state.
            if (intent.action == "com.zoho.callerdetails.ACTION_DISCONNECT") {
                (appContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
                    notificationId
                )
                if(notificationId == 300) {
                    MathUtils.shownNotification = null
                }
            } else {
                // onReceive's context can be null, so the application context is used as a
                // fallback.
                MathUtils.showCallNotification(context ?: appContext(), call)
            }
        }else{
            (appContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
                notificationId
            )
            if(notificationId == 300) {
                MathUtils.shownNotification = null
            }
        }
    }
}
