/*
 * System in-call service that mirrors telecom calls into CallManager's shared LiveData. Its two
 * audio observers are registered on create and removed on destroy. When a call is added, the
 * per-call state is reset, a callback is registered, and the call is wrapped in CallDetails and
 * appended to the call list. If a notification is built, the service also opens the in-call screen
 * and runs in the foreground. When a call is removed, it is dropped from the list, the timer stops
 * once no calls remain, and notification 300 is cancelled or refreshed.
 */
package com.zoho.zcaller.incall

import android.app.NotificationManager
import android.content.Intent
import android.telecom.Call
import android.telecom.InCallService

import app.appContext

import com.zoho.zcaller.util.CallHelper

import calls.model.CallDetails

import notification.MathUtils

class CallService : InCallService() {
    /**
     * Both observers are attached with observeForever and must be removed in onDestroy, or the
     * LiveData keeps the service alive.
     */
    val callsObserver = CallAudioObserver(this, 0)
    val stateObserver = CallAudioObserver(this, 1)

    override fun onCreate() {
        super.onCreate()
        CallManager.speakerStateLiveData.observeForever(callsObserver)
        CallManager.muteStateLiveData.observeForever(stateObserver)
    }


    override fun onDestroy() {
        CallManager.speakerStateLiveData.removeObserver(callsObserver)
        CallManager.muteStateLiveData.removeObserver(stateObserver)
        super.onDestroy()
    }
    override fun onCallAdded(call: Call?) {
        CallHelper.logIfNonNull("onCallAdded - $call")
        super.onCallAdded(call)
        call?:return
        // Speaker, mute and contact name are reset for each added call, so a new call starts
        // unmuted with the speaker off.
        CallManager.speakerStateLiveData.value = false
        CallManager.muteStateLiveData.value = false
        CallManager.contactNameState.value = ""
        val callback = CallCallback()
        call.registerCallback(callback)
        val name = call.details.callerDisplayName ?: ""
        val callDetails = CallDetails(call, System.currentTimeMillis(), callback, name)
        CallManager.addViewAt(call, callDetails)
       // orEmpty covers an unset list; a new list is assigned so observers receive the updated
       // value.
       val calls= CallManager.callsLiveData.value.orEmpty() + callDetails
        CallManager.callsLiveData.value = calls
        // When no notification is created, the in-call screen is not launched and the service does
        // not enter the foreground.
        MathUtils.createCallNotification(this, call)?.let { (id, notification) ->
            appContext().startActivity(Intent(appContext(), InCallScreen::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            })
            startForeground(id, notification)
        }
    }

    override fun onCallRemoved(call: Call?) {
        CallHelper.logIfNonNull("onCallRemoved - $call")
        super.onCallRemoved(call)
        call?:return
        CallHelper.logIfNonNull("onCallRemoved: $call")
        val callsLiveData = CallManager.callsLiveData
        // A null list stays null; otherwise every entry wrapping this call is removed.
        callsLiveData.value = callsLiveData.value?.filter { it.call != call }
        // The timer stops only when no calls remain at all.
        if (callsLiveData.value.isNullOrEmpty()) {
            CallManager.isTimerRunning = false
            CallManager.timerHandler.removeCallbacksAndMessages(null)
        }
        // Dismissal depends on the visible-call list, which is separate from callsLiveData; while
        // visible calls remain, the notification is redrawn instead.
        if(CallManager.visibleCallsLiveData.value.isNullOrEmpty()) {
            (appContext().getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(
                300
            )
            MathUtils.shownNotification = null
        }else{
            MathUtils.showCallNotification(this, null)
        }
    }
   companion object {
        const val FLAG_NONE = 0
    }
}
