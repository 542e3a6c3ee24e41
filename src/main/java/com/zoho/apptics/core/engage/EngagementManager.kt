package com.zoho.apptics.core.engage

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.AppticsDbHolder
import com.zoho.apptics.core.device.DeviceInfoRepository
import com.zoho.apptics.core.device.DeviceTrackingState
import com.zoho.apptics.core.network.ApiResponse
import com.zoho.apptics.core.network.NetworkRequestManager
import com.zoho.apptics.core.user.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger

/**
 * Collects the app's engagements (sessions, events, screens, update actions) in a batch, stores a
 * full batch as one EngagementStats row for the device and user, and sends the stored rows to
 * the server (engagement/add).
 */
internal class EngagementManager(
    val context: Context,
    val module: AppticsDbHolder,
    val network: NetworkRequestManager,
    val deviceInfo: DeviceInfoRepository,
    val user: UserManager,
    val deviceTrackingState: DeviceTrackingState,
    val sharedPreferences: SharedPreferences,
) : EngagementMarker {

    val appticsDb: AppticsDbHolder get() = module
    val dbHolder: AppticsDbHolder get() = module
    val deviceManager: DeviceInfoRepository get() = deviceInfo
    val userManager: UserManager get() = user

    /**
     * Guards the batch; semaphore keeps one upload of stored rows at a time.
     */
    val mutex = Mutex()
    val semaphore = Mutex()
    val eventsBatch = ArrayList<EngagementBatch>()
    val sizeCounter = AtomicInteger(0)

    /**
     * A batch is stored once its JSON reaches this many characters; a sync sends at most this many
     * rows.
     */
    val batchSize = 2000

    /**
     * Rows beyond the latest maxRows are dropped before a sync.
     */
    val maxRows = 500

    /**
     * The limits an event's custom properties are checked against before the event is recorded
     * (app.analytics3.EventTracker): the error code sent when the properties' JSON is longer than
     * 7666 characters, when there are more than 25 of them, when a key does not match
     * [propertyKeyPattern] (a letter, then up to 49 letters, digits or underscores), and when a
     * value is longer than 250 characters. The codes are this SDK's own numbering, in the order the
     * checks run.
     */
    val propertiesSizeErrorCode = 1
    val propertiesCountErrorCode = 2
    val propertyKeyErrorCode = 3
    val propertyValueLengthErrorCode = 4
    val propertyKeyPattern = "^[a-zA-Z][a-zA-Z0-9_]{0,49}$"
    val workerDispatcher = Dispatchers.IO
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Adds one engagement to the batch without blocking the caller.
     */
    fun addEngagement(engagement: EngagementBatch) {
        scope.launch { addEngagementBlock(engagement) }
    }

    /**
     * The batch as one payload: each kind of engagement under its key, e.g. {"events": [...],
     * "screens": [...]}; null for an empty batch.
     */
    fun buildPayload(): JSONObject? {
        if (eventsBatch.isEmpty()) return null
        val payload = JSONObject()
        for (engagement in eventsBatch) {
            val json = engagement.toJson() ?: continue
            val key = payloadKey(engagement.rowId)
            val array = payload.optJSONArray(key) ?: JSONArray().also { payload.put(key, it) }
            array.put(json)
        }
        return if (payload.length() == 0) null else payload
    }

    private fun payloadKey(rowId: Int): String = when (rowId) {
        1 -> "sessions"
        2 -> "events"
        4 -> "screens"
        5 -> "updates"
        else -> "engagements"
    }

    /**
     * Stores the payload as an EngagementStats row under the current tracking status.
     */
    suspend fun sendEvents(payload: JSONObject) {
        createEngagementStatsBlock(deviceTrackingState.trackingStatus, payload)
    }

    /**
     * Stores whatever the batch holds now, however small; while usage is not tracked, the batch is
     * dropped instead.
     */
    suspend fun flush() {
        mutex.withLock {
            if (deviceTrackingState.isUsageTracked) buildPayload()?.let { sendEvents(it) }
            eventsBatch.clear()
            sizeCounter.set(0)
        }
    }

    suspend fun sendEngagements() {
        flush()
        syncEngagementStats(false)
    }

    suspend fun engagementSync() {
        syncEngagementStats(false)
    }

    /**
     * True while engagements wait in the batch or in the table.
     */
    suspend fun hasPendingEngagement(): Boolean {
        if (eventsBatch.isNotEmpty()) return true
        return AppticsCoreUtils.withDatabase(module) { countEngagementStatsBlock() } > 0
    }

    /**
     * The app went to the background: the session ends and is stored with what the batch holds.
     */
    fun pauseSession() {
        val session = SessionEngagement(AppticsComponent.sessionStartTime, System.currentTimeMillis())
        scope.launch {
            addEngagementBlock(session)
            flush()
        }
    }

    /**
     * The app is crashing: what the batch holds is stored before the process ends.
     */
    suspend fun clearEngagement() {
        flush()
    }

    /**
     * Sends one stored payload for its device and user rows.
     */
    suspend fun syncEngagementStat(engagementStat: String, sessionID: Int, timeStamp: Long, status: Int): ApiResponse {
        return network.sendRequest(sessionID, status) { marker, token, device, userInfo ->
            val payload = JSONObject(engagementStat).put("sessionstarttime", timeStamp)
            buildEngagementRequest(payload, marker, token, device!!, userInfo)
        }
    }

    /**
     * One session: from its start to the moment the app left the foreground.
     */
    private class SessionEngagement(private val startTime: Long, private val endTime: Long) : EngagementBatch {
        override fun getRowId(): Int = 1

        override fun toJson(): JSONObject = JSONObject().apply {
            put("starttime", startTime)
            put("endtime", endTime)
        }

        override fun size(): Int = toJson().toString().length
    }
}
