package callback

import app.callerid.CallerData
import app.callerid.CallerIdDetails
import app.extensions.storeCallLog
import com.google.gson.JsonObject
import kotlin.jvm.internal.Ref

/**
 * Receives the result of one caller-ID lookup (CallerIdLookupTask, kind 7): keeps the caller's
 * details for the popup, and, when call logging is on for this call's direction, stores the
 * lookup's call-log data under the number so that the call is logged once the phone is idle
 * again. A number with no CRM match is stored as caller_details_not_found.
 */
class CallerIdResultHandler(
    private val callerIdDetails: Ref.ObjectRef<CallerIdDetails?>,
    private val callLogEnabled: Boolean,
    private val phoneNumber: String,
    private val kind: Int,
) {
    fun onResult(data: CallerData?) {
        callerIdDetails.element = data?.callerIdData
        if (callLogEnabled) {
            val callLogData = data?.callLogData?.u?.deepCopy() ?: JsonObject()
            if (data?.callerIdData == null) {
                callLogData.addProperty("caller_details_not_found", true)
            }
            storeCallLog(phoneNumber, callLogData)
        }
    }
}
