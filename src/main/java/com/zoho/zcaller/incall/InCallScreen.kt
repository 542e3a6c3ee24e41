/*
 * Shows the calls in progress as a full-screen Compose activity that can appear over the lock
 * screen. renderScaffold observes CallManager's visible calls, duration and change counter, and
 * picks a current and a secondary call from them. It then fills in the current call's contact
 * details and draws a header plus either the ringing controls or the in-call controls, tinted with
 * the call's colour. The activity finishes itself once the call list is empty. When it finishes,
 * onDestroy posts one missed-call notification for each entry in CallManager.missedCalls and then
 * empties that list.
 */
package com.zoho.zcaller.incall

import analytics.Zuia
import android.app.KeyguardManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.media.session.a_2
import android.support.v4.media.session.h
import android.telecom.Call
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationCompat
import callutils.getCurrentCallDetails
import com.bumptech.glide.c_2
import com.bumptech.glide.G
import com.google.android.gms.internal.play_billing.J_2
import com.zoho.zcaller.ApplicationClass
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.R
import com.zoho.zcaller.ui.LaunchActivity
import com.zoho.zcaller.ui.composable.LayerState
import com.zoho.zcaller.util.CallHelper
import header.CallHeader
import java.util.UUID
import androidx.compose.ui.graphics.Color
import calls.model.CallDetails
import theme.ContactColor

/** The call's avatar colour, whose two shades colour the screen in the light and night themes. */
private val CallDetails.colors: ContactColor get() = color
/**
 * Passes the stored value to Color as its packed ULong form, not through the ARGB Int constructor.
 */
private val ContactColor.lightBackground: Color get() = Color(lightColor.toULong())
private val ContactColor.darkBackground: Color get() = Color(darkColor.toULong())

class InCallScreen : com.zoho.zcaller.ui.BaseComposeActivity() {

    @Composable
    override fun renderScaffold() {
        val callsList by CallManager.visibleCallsLiveData.observeAsState()
        val callDuration by CallManager.callDuration.observeAsState()
        // Counts every change of a call (CallCallback): a change of state alone leaves the list above equal, so without
        // this the screen would show it only on the timer's next tick.
        val callChanges by CallManager.callCountState.observeAsState()

        // Until the LiveData holds a value, calls is null and nothing is drawn.
        val calls = callsList
        if (calls != null) {
            if (calls.isEmpty()) {

                // Finishing inside a LaunchedEffect runs it as a side effect after composition
                // rather than during it; keyed on Unit, it runs once while the list stays empty.
                LaunchedEffect(Unit) {
                    finish()
                }
            }

            // Recomputed when the list, the duration or a call changes, so the chosen current call
            // follows state changes.
            val currentCall = remember(calls, callDuration, callChanges) { calls.getCurrentCallDetails() }
            // Latest other call that is not a child of the current call
            val secondaryCall =
                remember(calls, callDuration, currentCall?.call, callChanges) {
                    // Without a current call this is null; otherwise the list is scanned from its
                    // end, so among several matches the last one wins, and J_2.x must also return
                    // true for it.
                    currentCall?.call?.let { current ->
                        calls.lastOrNull {
                            it.call != current && it.call.parent != current && J_2.x(it.call)
                        }
                    }
                }

            if (currentCall != null) {
                val call = currentCall.call
                CallHelper.logIfNonNull(call.toString())

                // Only the night bits of uiMode are tested: with UI_MODE_NIGHT_YES the dark shade
                // is used, with NIGHT_NO or undefined the light one.
                val statusBarColor =
                    if ((LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                        currentCall.colors.darkBackground
                    } else {
                        currentCall.colors.lightBackground
                    }
                // Set on each composition of this branch, so the status bar follows the current
                // call's colour when the current call changes.
                window?.statusBarColor = statusBarColor.toArgb()

                // Both are remembered so the same recording survives recompositions; LayerState is
                // rebuilt only if a new layer is created.
                val graphicsLayer = rememberGraphicsLayer()
                val layerState = remember(graphicsLayer) { LayerState(graphicsLayer) }

                Box(modifier = Modifier.fillMaxSize()) {
                    // Keyed on the Call object, so the lookup runs once per distinct current call
                    // and is cancelled if the current call changes before it completes.
                    LaunchedEffect(call) {
                        CallDetailsUpdate(call, currentCall.displayName, currentCall)
                        // Counted as a change of the call's details (as CallCallback counts one), so
                        // the header redraws with the name and photo just found.
                        CallManager.updateCallCount(call.state)
                    }
                    // After the lookup above, which changes fields that CallDetails hashes, so the
                    // ringing call stays findable in activeCalls until it is declined or answered.
                    ActiveCallTracker(currentCall)

                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .onGloballyPositioned { layerState.offset.value = it.positionInRoot() }
                            .drawWithContent {
                                // Each draw records the content into the layer and then draws that
                                // layer, so the screen looks as usual while layerState keeps a
                                // copy of it for the controls below.
                                layerState.layer.record { this@drawWithContent.drawContent() }
                                drawLayer(layerState.layer)
                            }
                            .background(
                                if ((LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                                    currentCall.colors.darkBackground
                                } else {
                                    currentCall.colors.lightBackground
                                }
                            )
                    ) {
                        CallHeader(
                            currentCall,
                            secondaryCall,
                            calls,
                            callDuration,
                            Modifier
                                .fillMaxWidth()
                                .align(Alignment.TopCenter)
                                .statusBarsPadding()
                                .padding(16.dp)
                        )
                    }

                    // For a ringing call c_2.G is composed at the bottom; for a disconnecting or
                    // disconnected call nothing is; every other state composes a_2.h instead.
                    val state = call.state
                    if (state == Call.STATE_RINGING) {
                        c_2.G(
                            currentCall,
                            Modifier
                                .fillMaxWidth()
                                .align(Alignment.BottomCenter)
                                .navigationBarsPadding()
                                .padding(16.dp)
                        )
                    } else if (call.state != Call.STATE_DISCONNECTING && call.state != Call.STATE_DISCONNECTED) {
                        a_2.h(
                            this@InCallScreen,
                            call,
                            secondaryCall?.call,
                            calls,
                            callDuration,
                            layerState,
                            Modifier
                                .fillMaxWidth()
                                .align(Alignment.BottomCenter)
                        )
                    }
                }

                // Keyed on the state, so each state change retries the lookup while isDataFetched
                // is still false, for example when the call had no number at the first attempt.
                LaunchedEffect(call.state) {
                    if (!currentCall.isDataFetched) {
                        CallDetailsUpdate(currentCall.call, currentCall.displayName, currentCall)
                    }
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Display on the lock screen

        setShowWhenLocked(true)

        setTurnScreenOn(true)

        val keyguardManager =
            this.getSystemService(KEYGUARD_SERVICE) as? KeyguardManager
        // as? yields null if the service is not a KeyguardManager, and the request is then
        // skipped; with a null callback the result of the dismissal is not observed.
        keyguardManager?.requestDismissKeyguard(this, null)
    }

    override fun onDestroy() {
        super.onDestroy()

        // isFinishing is false when the activity is destroyed for a configuration change, so
        // missed calls are notified only when the screen really closes, not on each rotation.
        if (isFinishing) {
            val callList = CallManager.missedCalls
            callList.forEach { call ->
                val CHANNEL_ID = "100"
                val name: CharSequence = "Missed Call"
                val description: String =
                    ApplicationClass.instance.getString(R.string.missed_call_channel_description)
                val importance = NotificationManager.IMPORTANCE_HIGH
                val mChannel = NotificationChannel(CHANNEL_ID, name, importance)
                mChannel.description = description

                // Configure the notification channel.
                mChannel.enableLights(true)
                // Sets the notification light color for notifications posted to this
                // channel, if the device supports this feature.
                mChannel.lightColor = ApplicationClass.instance.getColor(R.color.missed_call_light)
                mChannel.enableVibration(true)
                // Milliseconds alternating off and on: wait 0, vibrate 1000, pause 500, vibrate
                // 1000.
                mChannel.vibrationPattern =
                    longArrayOf(0, 1000, 500, 1000)

                val notificationManager =
                    getSystemService(
                        NotificationManager::class.java,
                    )
                notificationManager?.createNotificationChannel(mChannel)
                // The stored counter gives each notification its own ID: with nothing stored the
                // default 1000 yields 1001, the next 1002, and at Int.MAX_VALUE it restarts at
                // 1000 instead of overflowing; the lock keeps the read and write together so two
                // callers do not take the same ID.
                var midRequestCode = 0
                synchronized(BraraLix.lock) {
                    val count =
                        BraraLix.getPreferences()
                            .getInt(
                                "MISSED_CALL_NOTIFICATION_ID", 1000
                            )
                    midRequestCode =
                        if (count == Int.MAX_VALUE) 1000 else count + 1
                    BraraLix.getPreferences()
                        .edit()
                        .putInt(
                            "MISSED_CALL_NOTIFICATION_ID",
                            midRequestCode
                        )
                        .apply()
                }
                // Tapping the notification brings LaunchActivity to the front; request code 2 with
                // the same intent means every missed-call notification shares one PendingIntent.
                val contentIntent =
                    Intent(ApplicationClass.instance, LaunchActivity::class.java)
                contentIntent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                )

                val missedCallContentPenidntad =
                    PendingIntent.getActivity(
                        ApplicationClass.instance,
                        2,
                        contentIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                // The broadcast carries the notification ID and the number for CallActionReceiver;
                // the number is null if the call has no handle.
                val callNowIntent = Intent(this, CallActionReceiver::class.java)
                callNowIntent.putExtra("NotificationID", midRequestCode)
                callNowIntent.setAction("com.zoho.callerdetails.ACTION_CALL_NOW")
                callNowIntent.putExtra("phoneNumber", call.call.details?.handle?.schemeSpecificPart)
                // A random request code makes each call-now PendingIntent distinct; extras are not
                // part of Intent matching, so reusing one code would return an earlier
                // PendingIntent carrying an earlier number.
                val randomActionRequestCode = UUID.randomUUID().hashCode()
                val callnowpendingBroadcastPI =
                    PendingIntent.getBroadcast(
                        this,
                        randomActionRequestCode,
                        callNowIntent,
                        PendingIntent.FLAG_IMMUTABLE)
                val mBuilder =
                    NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_elephone)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setCategory(NotificationCompat.CATEGORY_CALL)
                        .setContentIntent(missedCallContentPenidntad)
                        .setContentTitle(getString(R.string.missed_call))
                        .setContentText(getString(R.string.missedCallNotificationText, call.displayNameOrNumber()))
                        .setAutoCancel(true)
                        .addAction(
                            R.drawable.ic_call,
                            getString(R.string.callnow),
                            callnowpendingBroadcastPI
                        )

                val notificationManagerCompat =
                    ApplicationClass.instance.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // Posted under midRequestCode, the same ID put in the call-now extras, so the
                // receiver can refer to this notification.
                notificationManagerCompat.notify(midRequestCode, mBuilder.build())

                // One event is recorded and flushed for each notification posted.
                val tracker = Zuia.tracker
                tracker.trackFailureEvent(
                    "CALL_NOTIFICATION",
                    "SUCCESS",
                    category = "MISSED_CALL",
                    action = "DISPLAY",
                    label = "CALL_NOW"
                )

                tracker.flush()
            }
            // Emptied after posting so the same missed calls are not notified again when a later
            // InCallScreen finishes.
            CallManager.missedCalls.clear()
        }
    }
}
