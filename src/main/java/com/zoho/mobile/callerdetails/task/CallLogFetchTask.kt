/*
 * Finds the newest call-log entry for a number that is newer than a known last-call time, retrying
 * up to a fixed limit. findCallDetails queries the system call log once per attempt, after a short
 * pause. When no newer row turns up or the query fails, it calls itself with a higher count. As an
 * AsyncTask, it afterwards tidies the shared pendingRecords set and the stored pending call logs
 * in onCancelled or onPostExecute.
 */
package com.zoho.mobile.callerdetails.task

import app.callerid.ErrorCallDetails
import app.callerid.SuccessCallDetails
import app.callerid.CallType
import app.callerid.CallDetailsResult
import app.extensions.resetCallLogs as clearPending
import app.extensions.getStoredCallLogs as pendingMap
import app.extensions.storedCallLogPreferences as preferences
import com.zoho.mobile.callerdetails.util.CallerEventTracker
import com.zoho.mobile.callerdetails.util.PermissionUtils
import com.zoho.mobile.callerdetails.util.CallTimeInfo
import com.zoho.mobile.callerdetails.util.CallLogUtils
import com.zoho.zcaller.interactor.BetaVersionCheck
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.os.AsyncTask
import android.provider.CallLog
import kotlinx.coroutines.runBlocking

@SuppressLint("MissingPermission")
internal class CallLogFetchTask(val request: CallTimeInfo) :
    AsyncTask<String, Void, String>() {

    val maxCount: Int

    init {
        // Fails fast when the call log customization has not been initialised yet.
        PermissionUtils.callLogCustomizationData
        maxCount = 10
    }

    fun findCallDetails(count: Int): CallDetailsResult {

        val requestCount: Int = maxCount

        // With maxCount 10, a chain started at count 1 runs at most ten queries; the call with
        // count 11 logs the failure and returns error code 1.
        if (count > requestCount) {
            CallerEventTracker.logCallLogEvent(
                16,
                mapOf(
                    "count" to count.toString(),
                    "lastCallTime" to request.lastCallTime.toString(),
                    "status" to "COULD_NOT_FETCH_SYSTEM_CALL_DETAILS"
                )
            )
            return ErrorCallDetails(1, request.number)
        }

        var cursor: Cursor? = null
        try {
            // Each attempt waits 500 ms before querying, so ten attempts add about five seconds of
            // sleep.
            Thread.sleep(500)
            val requestLastCallTime: Long = request.lastCallTime
            val requestNumber: String = request.number
            // A last-call time of -1 ends the search at once with error code 2, without retrying.
            if (requestLastCallTime == -1L) {
                CallerEventTracker.logCallLogEvent(
                    16,
                    mapOf(
                        "count" to count.toString(),
                        "status" to "LAST_CALL_TIME_NOT_FOUND"
                    )
                )
                return ErrorCallDetails(2, requestNumber)
            }
            val context: Context = PermissionUtils.context
            val contentResolver: ContentResolver = context.contentResolver
            // The number is matched as a substring with LIKE, and rows come newest first, so only
            // the first row is examined.
            cursor = contentResolver.query(
                CallLogUtils.buildCallLogUri(request.durationOffset.toString()),
                arrayOf(
                    CallLog.Calls.DATE,
                    CallLog.Calls.DURATION,
                    CallLog.Calls.TYPE,
                    CallLog.Calls.NUMBER
                ),
                "${CallLog.Calls.NUMBER} like ? ",
                arrayOf("%$requestNumber%"),
                "${CallLog.Calls.DATE} DESC"
            )
            cursor?.moveToFirst()

            // On an empty result the cursor is not on a row, so reading a column throws and the
            // catch block retries; a null cursor leaves date null instead.
            val date: String? = cursor?.let {
                val index = it.getColumnIndex(CallLog.Calls.DATE)
                if (!it.isNull(index)) it.getString(index) else null
            }
            val callTime: Long? = date?.toLong()

            // Only a call newer than the request's last-call time counts: lastCallTime 1000 with a
            // newest row at 1500 succeeds, while a newest row at 1000 retries.
            if (callTime != null && callTime > requestLastCallTime) {

                val type: Int? = cursor?.let {
                    val index = it.getColumnIndex(CallLog.Calls.TYPE)
                    if (!it.isNull(index)) it.getInt(index) else null
                }
                val callType: CallType = CallLogUtils.mapCallType(type)
                // Missed calls always report duration 0; otherwise a null duration column also
                // becomes 0.
                val duration =
                    if (callType == CallType.MISSED_CALL) 0 else cursor?.let {
                        val index = it.getColumnIndex(CallLog.Calls.DURATION)
                        if (it.isNull(index)) null else it.getInt(index)
                    } ?: 0
                // A null number column falls back to the requested number, which may be only part
                // of the stored one.
                val number = cursor?.let {
                    val index = it.getColumnIndex(CallLog.Calls.NUMBER)
                    if (it.isNull(index)) null else it.getString(index)
                } ?: requestNumber

                CallerEventTracker.logCallLogEvent(
                    5,
                    mapOf(
                        "count" to count.toString(),
                        "date" to date.toString(),
                        "type" to callType.name,
                        "duration" to duration.toString(),
                        "lastCallTime" to requestLastCallTime.toString()
                    )
                )
                cursor?.close()
                return SuccessCallDetails(date, duration, callType, number)
            }
            CallerEventTracker.logCallLogEvent(
                4,
                mapOf(
                    "count" to count.toString(),
                    "callTime" to callTime.toString(),
                    "lastCallTime" to requestLastCallTime.toString()
                )
            )
            cursor?.close()
            // No newer row yet, or a null cursor with callTime null, leads to another attempt with
            // the next count.
            return findCallDetails(count + 1)
        } catch (e: Exception) {
            // Fails fast when the calls and messages customization has not been initialised yet.
            PermissionUtils.callsAndMessagesCustomization
            if (BetaVersionCheck.isBetaVersion) {
                e.printStackTrace()
            }
            cursor?.close()
            // Failures also count as attempts, so the count limit still ends the recursion.
            return findCallDetails(count + 1)
        }
    }

    override fun doInBackground(vararg params: String): String {
        runBlocking { displayCallLog() }
        return request.number
    }

    /**
     * On cancel, the number leaves the pending set, and all stored pending call logs are cleared
     * after their count is logged.
     */
    override fun onCancelled() {
        super.onCancelled()
        CallLogUtils.pendingRecords.remove(request.number)

        val pendingMapSize = pendingMap()?.size ?: 0
        CallerEventTracker.logCallLogEvent(
            8,
            mapOf("count" to pendingMapSize.toString())
        )
        clearPending()
    }

    override fun onPostExecute(result: String) {
        super.onPostExecute(result)
        CallerEventTracker.logCallLogEvent(7, null)
        // Only a request with durationOffset 0 removes its number from the pending set and from
        // the stored preferences; other offsets leave both in place.
        if (request.durationOffset == 0) {
            CallLogUtils.pendingRecords.remove(request.number)
            preferences()?.edit()?.remove(request.number)?.apply()
        }

        // Once no numbers remain pending, the stored pending call logs are cleared and event 6 is
        // logged.
        if (CallLogUtils.pendingRecords.isEmpty()) {
            clearPending()
            CallerEventTracker.logCallLogEvent(6, null)
        }

    }

}
