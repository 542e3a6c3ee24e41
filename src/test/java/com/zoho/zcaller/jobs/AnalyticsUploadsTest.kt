package com.zoho.zcaller.jobs

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.util.Log
import androidx.work.WorkManager
import app.global.AppServices
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.DaoSupport
import com.zoho.apptics.core.StatsSyncWorker
import com.zoho.apptics.core.exceptions.UnsyncedNonFatalStatsQuery
import com.zoho.apptics.core.scheduleStatsSync
import com.zoho.apptics.crash.AppticsCrashTracker
import com.zoho.zcaller.start.AppStart
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivityManager
import java.io.ByteArrayInputStream

/** What reaches the analytics server besides sessions and crashes (non-fatals, the last exit's ANR, remote logs). */
@RunWith(AppStart.Runner::class)
class AnalyticsUploadsTest {
    /** A caught exception recorded through the crash module is stored, and the stats sync uploads it as a non-fatal. */
    @Test
    fun aNonFatalIsUploadedByTheSync() {
        val analytics = AppStart.Runner.analytics
        startOnline()
        AppticsCrashTracker.sendNonFatalException(IllegalArgumentException("the uploads test's non-fatal"))

        // The scheduled sync, run as WorkManager would, and again while the row is still on its way to the store.
        Screens.idleUntil(30) {
            syncStats()
            analytics.exceptions.any { it.action == "exception/nonfatal" }
        }
        val upload = JSONObject(analytics.exceptions.single { it.action == "exception/nonfatal" }.body.toString())
        val nonFatal = upload.getJSONArray("exceptiondetails").getJSONObject(0)
        assertEquals("the uploads test's non-fatal", nonFatal.getString("issuename"))
        assertTrue(nonFatal.getString("message").startsWith("java.lang.IllegalArgumentException: the uploads test's non-fatal"))
        // The uploaded row leaves the store.
        assertTrue(runBlocking { AppticsCoreUtils.runWithDb(AppServices.core, UnsyncedNonFatalStatsQuery()) }.isEmpty())
    }

    /** ANR: a last exit that the system gives as an ANR is uploaded with its main thread's trace when the crash module starts. */
    @Test
    fun anAnrOfTheLastExitIsUploaded() {
        val analytics = AppStart.Runner.analytics
        startOnline()
        val app = RuntimeEnvironment.getApplication()
        val trace = "----- pid 4242 -----\n\"main\" prio=5 tid=1 Blocked\n  at com.zoho.zcaller.ui.LaunchActivity.onResume(LaunchActivity.kt:42)\n" +
            "----- end 4242 -----\n"
        shadowOf(app.getSystemService(ActivityManager::class.java)).addApplicationExitInfo(
            ShadowActivityManager.ApplicationExitInfoBuilder.newBuilder().setProcessName(app.packageName)
                .setReason(ApplicationExitInfo.REASON_ANR).setTimestamp(System.currentTimeMillis() - 60_000)
                .setDescription("Input dispatching timed out").setTraceInputStream(ByteArrayInputStream(trace.toByteArray())).build()
        )

        // What the start does for the crash module (the app's onCreate resets each registered module).
        AppticsCrashTracker.reset()
        // Once the server has it, the stored ANR row is dropped.
        fun storedAnrs() = runBlocking { AppticsCoreUtils.runWithDb(AppServices.core) { DaoSupport.query(it, "SELECT rowId FROM ANRStats", emptyArray()) { c -> c.count } } }
        Screens.idleUntil(30) { analytics.exceptions.any { it.action == "exception/anr" } && storedAnrs() == 0 }
        val upload = JSONObject(analytics.exceptions.single { it.action == "exception/anr" }.body.toString())
        val anr = upload.getJSONArray("exceptiondetails").getJSONObject(0)
        assertEquals("Input dispatching timed out", anr.getString("issuename"))
        // The main thread's part of the trace, up to its end marker.
        assertEquals(trace.lines().drop(1).take(2).joinToString("\n", postfix = "\n"), anr.getString("message"))
    }

    /** A line logged while the user allows logs is uploaded by the stats sync. */
    @Test
    fun aLoggedLineReachesTheLogUpload() {
        val analytics = AppStart.Runner.analytics
        startOnline()
        val logger = AppServices.remoteLogger
        val device = runBlocking { AppServices.device.fetchDeviceInfo() }!!
        logger.preferences.edit().putBoolean("isLogsTrackingEnabled", true).apply()
        try {
            runBlocking { logger.log(device.rowId, -1, "the uploads test's log line", Log.WARN) }
            syncStats()
        } finally {
            logger.preferences.edit().putBoolean("isLogsTrackingEnabled", false).apply()
        }
        val upload = JSONObject(analytics.logs.single().body.toString())
        val line = upload.getJSONArray("logs").getJSONObject(0)
        assertEquals("the uploads test's log line", line.getString("message"))
        assertEquals(Log.WARN, line.getInt("loglevel"))
    }

    /** One run of the stats sync, scheduled through the SDK's own call and run as WorkManager would once it is due. */
    private fun syncStats() {
        val app = RuntimeEnvironment.getApplication()
        scheduleStatsSync()
        val info = WorkManager.getInstance(app).getWorkInfosForUniqueWork("AppticsStatsSync").get().first { !it.state.isFinished }
        runBlocking { StatsSyncWorker(app, workerParameters(info)).doWork() }
    }
}
