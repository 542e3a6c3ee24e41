/*
 * Builds and posts the ongoing-call notification. createCallNotification picks the call, makes
 * sure the channel exists, and sets the title, the state text and the actions from CallManager's
 * live data as it stands at that moment. showCallNotification posts the result and remembers it in
 * shownNotification. Labels such as mute or speaker do not follow later changes by themselves, so
 * showCallNotification must run again to refresh them.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.telecom.Call
import androidx.core.app.NotificationCompat
import com.zoho.zcaller.R
import com.zoho.zcaller.incall.CallActionReceiver
import com.zoho.zcaller.incall.CallManager
import com.zoho.zcaller.incall.InCallScreen

/**
 * The ongoing-call notification (id 300) that the in-call service posts and keeps in step with the
 * call: its actions go to [CallActionReceiver] as com.zoho.callerdetails.ACTION_ANSWER, _MUTE,
 * _DISCONNECT and _SPEAKER with the extra NotificationID.
 */
object MathUtils {
    const val CALL_NOTIFICATION_ID = 300
    private const val CHANNEL_ID = "300"

    /** The notification last posted under [CALL_NOTIFICATION_ID]; null once it is cancelled. */
    @JvmStatic
    var shownNotification: Notification? = null

    /** Builds the notification for [call] and returns it with its id, or null without a call. */
    @JvmStatic
    fun createCallNotification(context: Context, call: Call?): Pair<Int, Notification>? {
        // The passed call comes first, then the last visible call. With neither there is nothing
        // to show, so null is returned and nothing is posted.
        val shown = call ?: CallManager.visibleCallsLiveData.value?.lastOrNull()?.call ?: return null
        val manager = context.getSystemService(NotificationManager::class.java)
        // Creating a channel with an existing id leaves its importance as the user set it, so
        // repeating this on every build is harmless.
        manager?.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.ongoingCall_overlay_alert), NotificationManager.IMPORTANCE_HIGH)
        )
        val details = CallManager.visibleCallsLiveData.value?.firstOrNull { it.call == shown }
        // The title is the visible-call details' name or number, else the handle's number (for
        // "tel:12345" that is "12345"), else empty text.
        val title = details?.displayNameOrNumber() ?: shown.details?.handle?.schemeSpecificPart ?: ""
        val screen = PendingIntent.getActivity(
            context, 0,
            Intent(context, InCallScreen::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_elephone)
            .setContentTitle(title)
            .setContentText(CallManager.getCallStateLabel(shown.state))
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setOngoing(true)
            .setContentIntent(screen)
            .setFullScreenIntent(screen, shown.state == Call.STATE_RINGING)
        // A ringing call gets only Answer, plus the full-screen intent. Otherwise the mute and
        // speaker labels name the next state, and a null live-data value counts as off.
        if (shown.state == Call.STATE_RINGING) {
            builder.addAction(R.drawable.ic_call, context.getString(R.string.call_action_answer), action(context, "ANSWER"))
        } else {
            val muted = CallManager.muteStateLiveData.value == true
            val speaker = CallManager.speakerStateLiveData.value == true
            builder.addAction(R.drawable.ic_call, context.getString(if (muted) R.string.call_action_unmute else R.string.call_action_mute), action(context, "MUTE"))
            builder.addAction(R.drawable.ic_call, context.getString(if (speaker) R.string.call_action_speaker_off else R.string.call_action_speaker), action(context, "SPEAKER"))
        }
        // Hang up is added in every state.
        builder.addAction(R.drawable.ic_call, context.getString(R.string.call_action_hang_up), action(context, "DISCONNECT"))
        return CALL_NOTIFICATION_ID to builder.build()
    }

    /** Posts or refreshes the call notification for [call], or for the last visible call. */
    @JvmStatic
    fun showCallNotification(context: Context, call: Call?) {
        val (id, notification) = createCallNotification(context, call) ?: return
        context.getSystemService(NotificationManager::class.java)?.notify(id, notification)
        // This is set only after a successful build, so a null build leaves the previous value.
        shownNotification = notification
    }

    private fun action(context: Context, name: String): PendingIntent {
        val intent = Intent(context, CallActionReceiver::class.java)
            .setAction("com.zoho.callerdetails.ACTION_$name")
            .putExtra("NotificationID", CALL_NOTIFICATION_ID)
        // Each action name gets its own request code. FLAG_UPDATE_CURRENT refreshes the extras of
        // an existing intent.
        return PendingIntent.getBroadcast(context, name.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
