package androidx.compose.ui.viewinterop

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.callerid.CallDetailsResult
import app.callerid.ErrorCallDetails
import app.callerid.SuccessCallDetails
import com.zoho.zcaller.interactor.AppInteractor

/**
 * Not Compose: app code that R8 merged under this name. The statics build and fill the intent that
 * opens a call-details screen; an instance is the Room type converter that stores a list of user ids
 * in one text column (AppticsJwtInfo.mappedUserIds), which the reading side splits again on ",".
 */
class t_2(@JvmField val id: Int) {

    companion object {
        /**
         * The intent for [screen] and the context to start it from: [context], or else the current
         * activity, or the application context (then the screen opens in a new task).
         */
        @JvmStatic
        fun g(screen: Class<*>, context: Context?): Pair<Intent, Context> {
            val launchContext = context ?: AppInteractor.currentContext()
            val intent = Intent(launchContext, screen)
            if (launchContext !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return Pair(intent, launchContext)
        }

        /**
         * Puts the phone's last-call details into the screen's intent, field by field, and the cached
         * call id (CACHED_CALL_ID) when one is given.
         */
        @JvmStatic
        fun c(intent: Intent, details: CallDetailsResult, cachedCallId: Long?, context: Context) {
            intent.putExtra("PHONE_NUMBER", details.phoneNumber)
            when (details) {
                is SuccessCallDetails -> {
                    intent.putExtra("CALL_START_TIME", details.callStartTimeInMilli)
                    intent.putExtra("CALL_DURATION", details.callDuration)
                    intent.putExtra("CALL_TYPE", details.systemCallType.name)
                }
                is ErrorCallDetails -> intent.putExtra("CALL_DETAILS_ERROR", details.error)
            }
            if (cachedCallId != null) {
                intent.putExtra("CACHED_CALL_ID", cachedCallId)
            }
        }

        /** The user ids as one comma-separated text, null for no list. */
        @JvmStatic
        fun f(userIds: List<String>?): String? = userIds?.joinToString(",")
    }
}
