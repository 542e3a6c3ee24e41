/*
 * Stores caught crashes and non-fatal exceptions as database rows and uploads them in batches, one
 * batch per device-and-user group from the unsynced-stats queries. Each sync reads the rows of a
 * group in order and stops before the serialized list passes the size cap. It rewrites the entries
 * into the upload format, runs CrashStatsFetcher on the IO dispatcher, and passes the response and
 * row ids to a delete job. Crash and non-fatal syncs share the preference keys
 * lastExceptionsSyncedTime and isExceptionSyncBlocked, so an upload of either kind throttles the
 * next sync of both.
 */
package com.zoho.apptics.core.exceptions

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.AppticsDbHolder
import com.zoho.apptics.core.AppticsUtils
import com.zoho.apptics.core.device.DeviceInfo
import com.zoho.apptics.core.device.DeviceInfoRepository
import com.zoho.apptics.core.device.DeviceTrackingState
import com.zoho.apptics.core.network.ApiResponse
import com.zoho.apptics.core.network.NetworkRequestManager
import com.zoho.apptics.core.user.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar
import kotlin.math.abs

internal class ExceptionSyncManager(
    internal val context: Context,
    internal val appticsDB: AppticsDbHolder,
    private val appticsAuthProtocol: NetworkRequestManager,
    internal val appticsDeviceManager: DeviceInfoRepository,
    internal val appticsUserManager: UserManager,
    private val appticsDeviceTrackingState: DeviceTrackingState,
    internal val preferences: SharedPreferences
) : ExceptionListener {
    /**
     * Dispatcher that runs the fetcher and the send job off the caller's thread.
     */
    internal val workerDispatcher = Dispatchers.IO
    /**
     * Cap, in characters, on the serialized JSON array of one upload (500000).
     */
    private val maxPayloadSize = 5 * 100000
    private val maxRetryCount = 3
    internal val syncFailedThreshold: Int get() = maxRetryCount
    internal val syncState = Mutex()
    internal val errorState = Mutex()

    // The parts and sync steps under the names the crash jobs, the sync and the module launch use.
    internal val appticsDeviceTracking: DeviceTrackingState get() = appticsDeviceTrackingState
    internal val networkRequestManager: NetworkRequestManager get() = appticsAuthProtocol

    internal suspend fun saveCrashStat(statJson: JSONObject, forceAnonymous: Boolean): CrashStats? =
        mCrashStat(this, statJson, forceAnonymous)

    /**
     * Stores a caught exception as a non-fatal row of this session, for the device and user rows
     * the crashes use (no user when tracking is anonymous); syncNonFatalExceptions uploads it.
     * Returns null when tracking or the server's flags block it, or no device is stored yet.
     */
    internal suspend fun saveNonFatalStat(statJson: JSONObject): NonFatalStats? {
        if (!appticsDeviceTracking.isTrackingEnabled() || AppticsUtils.isVersionArchived() || !AppticsUtils.isErrorTrackingEnabled()) return null
        // When lastTrackingStatus is -1 the stored device info is fetched and its rowId is used;
        // otherwise lastTrackingStatus itself is taken as the device row id. No device row means
        // nothing is saved.
        val deviceRowId = with(appticsDeviceManager) { if (lastTrackingStatus == -1) fetchDeviceInfo()?.rowId else lastTrackingStatus } ?: return null
        // A userState of -1 falls back to the current user's rowId, or -1 when there is none.
        // Tracking statuses 4 and 6 then force -1 even when a user row is known.
        val userRowId = with(appticsUserManager) { userState.get().let { if (it == -1) getCurrentUserInfo()?.rowId ?: -1 else it } }
            .let { if (appticsDeviceTracking.getTrackingStatus() in listOf(4, 6)) -1 else it }
        val nonFatal = NonFatalStats(AppticsComponent.lastSessionId.toLong(), deviceRowId, userRowId).also {
            it.payload = statJson.toString()
            it.timestamp = AppticsComponent.sessionStartTime
        }
        // The insert query's result becomes the row id on the returned object.
        nonFatal.rowId = AppticsCoreUtils.runWithDb(appticsDB, NonFatalInsertQuery(nonFatal))
        return nonFatal
    }

    /**
     * pendingCrashSync runs PendingCrashSync with this manager; the three functions below only
     * forward to it or to syncNonFatalExceptions.
     */
    suspend fun pendingCrashSync() = PendingCrashSync(this).invoke()
    suspend fun nonFatalExceptionSync() = syncNonFatalExceptions()
    suspend fun syncCrashes() = pendingCrashSync()
    suspend fun syncNonFatals() = syncNonFatalExceptions()

    /**
     * Puts the device info under "meta" and the entries under "exceptiondetails", then hands the
     * serialized string to preparePayload.
     */
    internal fun buildExceptionPayload(exceptions:JSONArray,meta:DeviceInfo) : String {
        val payload = JSONObject().apply {
            put("meta",meta.toJson())
            put("exceptiondetails",exceptions)
        }.toString()

        return AppticsCoreUtils.preparePayload(context,payload)
    }

    suspend fun syncCrashExceptions(){

        var unSyncedStatsGroupedByStatsKey : List<StatsKey>? = null
        // The unsynced groups are queried before the throttle checks below, so the query runs even
        // when the sync then returns early.
        unSyncedStatsGroupedByStatsKey = AppticsCoreUtils.runWithDb(appticsDB,UnsyncedCrashStatsQuery()) as List<StatsKey>?

        // Skip when the last sync finished less than 15 seconds ago
        val lastSyncTime = preferences.getLong("lastExceptionsSyncedTime",0)
        // abs also covers a stored time up to 15 s in the future. The default 0 gives a huge
        // difference, so a first sync is never skipped. Example: last sync 10000 ms ago is in
        // 1..15000 and returns.
        if(abs(lastSyncTime - System.currentTimeMillis()) in 1..15000L){
            AppticsUtils.debugLog()
            return
        }

        // While blocked, a sync waits a full minute after the last stamp. Example: 30 s ago
        // returns, 90 s ago proceeds.
        if(preferences.getBoolean("isExceptionSyncBlocked",false) && abs(lastSyncTime - System.currentTimeMillis()) < 60000L){
            AppticsUtils.debugLog()
            return
        }

        if(unSyncedStatsGroupedByStatsKey?.isNotEmpty() == true){
            val datetime = Calendar.getInstance()
            datetime.add(Calendar.DATE,-7)
            // CrashRowsDeleter gets a calendar set seven days before now, and only when at least
            // one group is pending.
            AppticsCoreUtils.runWithDb(appticsDB, CrashRowsDeleter(this, datetime))
        }
        unSyncedStatsGroupedByStatsKey?.forEach {
            val exceptionList = JSONArray()
            val rowIDs : MutableList<Int> = mutableListOf()
            var exceptionSize = 0
            var crashStats : CrashStats? = AppticsCoreUtils.runWithDb(appticsDB,CrashStatsQuery(it)) as CrashStats?;
            // exceptionSize holds the length of the whole serialized list, brackets and commas
            // included, so it runs slightly above the sum of the payloads.
            while(crashStats != null && exceptionSize < maxPayloadSize){
                // A row that would push the list past the cap ends the batch and is left for a
                // later sync. Example: 499000 + 2000 = 501000 > 500000 breaks. A single payload
                // over the cap leaves the list empty.
                if(exceptionSize + crashStats.payload.length > maxPayloadSize){
                    AppticsUtils.debugLog()
                    break
                }
                exceptionList.put(JSONObject(crashStats.payload))
                rowIDs.add(crashStats.rowId)
                exceptionSize = exceptionList.toString().length
                crashStats = AppticsCoreUtils.runWithDb(appticsDB,NextCrashStatQuery(crashStats,it)) as CrashStats?
            }
            // An empty batch skips only this group; the next group still syncs.
            if(exceptionList.length() <= 0) {
                AppticsUtils.debugLog()
                return@forEach
            }
            val updatedException = convertExceptionFormat(exceptionList)
            // CrashStatsFetcher runs as the block on the IO dispatcher for this group's device and
            // user rows, and its result is cast to ApiResponse.
            val result = withContext(
                workerDispatcher,
                CrashStatsFetcher(
                    false, this@ExceptionSyncManager,
                    it.deviceRowId, it.userRowId, exceptionType = ExceptionType.CRASH, crashStatsArray = updatedException
                )
            ) as ApiResponse
            // Any status other than 3 stamps the sync time that both throttles read.
            if(result.statusCode != 3){
                preferences.edit().putLong("lastExceptionsSyncedTime",System.currentTimeMillis()).apply()
            }
            // Status 5 sets the block flag and ends the whole sync. Later groups, and this batch's
            // rows, are not processed until the next run.
            if(result.statusCode == 5){
                preferences.edit().putBoolean("isExceptionSyncBlocked",true).apply()
                return
            }
            // Any other status clears the block, then ProcessedRowsDeleteJob receives the response
            // and exactly the row ids put in this batch.
            preferences.edit().putBoolean("isExceptionSyncBlocked",false).apply()
            AppticsCoreUtils.runWithDb(appticsDB,ProcessedRowsDeleteJob(result,rowIDs))

        }
    }

    /**
     * Same flow as syncCrashExceptions for non-fatal rows, but both throttle checks come before
     * the query. Because the keys are shared, a recent crash upload also holds back this sync.
     */
    suspend fun syncNonFatalExceptions(){

       val lastSyncTime = preferences.getLong("lastExceptionsSyncedTime",0)
        if(abs(lastSyncTime - System.currentTimeMillis()) in 1..15000L ||
            (preferences.getBoolean("isExceptionSyncBlocked",false) &&
                    abs(lastSyncTime - System.currentTimeMillis()) < 60000L)
        ){
           return
       }
        var unSyncedStatsGroupedByStatsKey : List<StatsKey>? = null
        unSyncedStatsGroupedByStatsKey = AppticsCoreUtils.runWithDb(appticsDB,UnsyncedNonFatalStatsQuery()) as List<StatsKey>?
        if(unSyncedStatsGroupedByStatsKey?.isNotEmpty() == true){
            val datetime = Calendar.getInstance()
            datetime.add(Calendar.DATE,-7)
            AppticsCoreUtils.runWithDb(appticsDB,NonFatalRowsDeleter(this,datetime))
        }
        unSyncedStatsGroupedByStatsKey?.forEach {
            val exceptionList = JSONArray()
            val rowIDs : MutableList<Int> = mutableListOf()
            var exceptionSize = 0
            var nonFatalStats : NonFatalStats? = AppticsCoreUtils.runWithDb(appticsDB,NonFatalStatsQuery(it)) as NonFatalStats?;
            while(nonFatalStats != null && exceptionSize < maxPayloadSize){
                if(exceptionSize + nonFatalStats.payload.length > maxPayloadSize){
                    AppticsUtils.debugLog()
                    break
                }
                exceptionList.put(JSONObject(nonFatalStats.payload))
                rowIDs.add(nonFatalStats.rowId)
                exceptionSize = exceptionList.toString().length
                nonFatalStats = AppticsCoreUtils.runWithDb(appticsDB,NextNonFatalStatQuery(nonFatalStats,it)) as NonFatalStats?
            }
            if(exceptionList.length() <= 0) {
                AppticsUtils.debugLog()
                return@forEach
            }
            val updatedException = convertExceptionFormat(exceptionList)
            val result = withContext(
                workerDispatcher,
                CrashStatsFetcher(
                    false, this@ExceptionSyncManager,
                    it.deviceRowId, it.userRowId, exceptionType = ExceptionType.NONFATAL, crashStatsArray = updatedException
                )
            ) as ApiResponse
            if(result.statusCode != 3){
                preferences.edit().putLong("lastExceptionsSyncedTime",System.currentTimeMillis()).apply()
            }
            if(result.statusCode == 5){
                preferences.edit().putBoolean("isExceptionSyncBlocked",true).apply()
                return
            }
            preferences.edit().putBoolean("isExceptionSyncBlocked",false).apply()
            AppticsCoreUtils.runWithDb(appticsDB,NonFatalDeleteJob(result,rowIDs))
        }

    }

    /**
     * Entries that already have "errortype" pass through untouched, so running it twice on the
     * same data is harmless. Other entries are changed in place, so the input array sees the edits
     * too.
     */
    fun convertExceptionFormat(payload : JSONArray): JSONArray {
        val updatedPayload = JSONArray()
        for(index in 0 until payload.length()){
            if(payload.optJSONObject(index).has("errortype")){
                updatedPayload.put(payload.optJSONObject(index))
                continue
            }
            val exception = payload.getJSONObject(index)

            if (exception.has("reactnativemessage")) {
                // Example: {"reactnativemessage":"x","happendat":t,"numberofoccurance":2} becomes
                // {"message":"x","errortype":"reactnative","happenedcount":1,"happenedat":t}.
                exception.renameKey("reactnativemessage","message")
                exception.put("errortype", "reactnative")
                exception.remove("numberofoccurance")
            }
            else{
                // Whichever of "crash" or "nonfatal" is present becomes "message"; a missing key
                // is left alone by renameKey.
                exception.renameKey("crash","message")
                exception.renameKey("nonfatal","message")
                exception.remove("networkbandwidth")
                // Native entries must carry "happendat", since org.json's get throws JSONException
                // when the key is absent. The value is copied here before the key is renamed
                // below.
                exception.put("listofhappenedtime",exception.get("happendat"))
                exception.put("errortype", "native")
                exception.renameKey("batteryin","batterystatus")

            }

            exception.put("happenedcount", 1)
            exception.renameKey("happendat", "happenedat")

            updatedPayload.put(exception)
        }
        return updatedPayload
    }

    /**
     * opt returns null for a missing key, so the object stays as it was. A present value replaces
     * any value already stored under newKey.
     */
    private fun JSONObject.renameKey(oldKey: String, newKey: String) {
        val value = this.opt(oldKey)
        if (value != null) {
            this.remove(oldKey)
            this.put(newKey, value)
        }
    }

    override suspend fun hasPendingExceptions(): Boolean {
        // Only the count from CrashStatsCountQuery is checked; a null count is treated as nothing
        // pending.
        val count: Int? = AppticsCoreUtils.runWithDb(appticsDB,CrashStatsCountQuery()) as Int?
        return count != null && count > 0
    }


    override suspend fun trySyncExceptions(appticsException: JSONObject, isNonFatal: Boolean) {
        // When the user manager disallows new user events, the exception is dropped without being
        // stored or sent.
        if(!appticsUserManager.areNewUserEventsAllowed()) {
            AppticsUtils.debugLog()
            return
        }
        else{
            withContext(workerDispatcher) {
                CrashStatSendJob(this@ExceptionSyncManager, appticsException, false, false, isNonFatal).invoke()
            }
        }
    }

}
