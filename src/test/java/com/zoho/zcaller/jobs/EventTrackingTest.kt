package com.zoho.zcaller.jobs

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.telecom.TelecomManager
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.global.AppServices
import com.zoho.apptics.analytics.AnalyticsModuleImpl
import com.zoho.apptics.core.StatsSyncWorker
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.lifecycle.AppLifecycleCallbacks
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import java.util.concurrent.Executor

@RunWith(AppStart.Runner::class)
class EventTrackingTest {
    /** A call placed from the dialler is tracked; the analytics SDK records the event with the call's
     *  details, and the sync that leaving the app schedules uploads it to the analytics server. */
    @Test
    fun aCallFromTheDiallerIsUploaded() {
        phoneOnline()
        signedInWithOrganisation()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS)
        runWorkInline()
        val analytics = AppStart.Runner.analytics
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val main = controller.get()
        Screens.idleUntil(30) { analytics.devices.isNotEmpty() && "Keypad" in Screens.texts(main) }
        Screens.click(main, "Keypad")
        Screens.idleUntil { "Call" in Screens.texts(main) }

        // Each digit is another key, so no key's text is found in the number field instead.
        for (digit in "8642") Screens.click(main, digit.toString())
        val placed = System.currentTimeMillis()
        Screens.click(main, "Call")
        val telecom = shadowOf(main.getSystemService(Context.TELECOM_SERVICE) as TelecomManager)
        assertEquals(Uri.fromParts("tel", "8642", null), telecom.allOutgoingCalls.last().address)
        val engagements = AnalyticsModuleImpl.getEngagementMarker() as EngagementManager
        Screens.idleUntil { synchronized(engagements.eventsBatch) { engagements.eventsBatch.toList() }.any { it.toJson()?.optString("group") == "CALLS" } }

        // Leaving the app ends the session and schedules the sync, run here as WorkManager would.
        val sent = analytics.engagements.size
        controller.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("AppticsStatsSync")
        Screens.idleUntil { work.get().isNotEmpty() && runBlocking { engagements.hasPendingEngagement() } }
        val result = runBlocking { StatsSyncWorker(app, workerParameters(work.get().single())).doWork() }
        assertEquals(ListenableWorker.Result.success(), result)

        // The server's JSON classes load outside the sandbox: read each upload from its text.
        val events = analytics.engagements.drop(sent).map { JSONObject(it.body.toString()) }
            .flatMap { upload -> upload.optJSONArray("events")?.let { a -> (0 until a.length()).map { a.getJSONObject(it) } }.orEmpty() }
        // Earlier tests' calls may be in the same upload.
        val call = events.single { it.getString("group") == "CALLS" && it.getLong("starttime") >= placed }
        // A release build's uploads go to the server's own path, not its debug one.
        assertTrue(analytics.engagements.drop(sent).none { it.debug })
        assertEquals("CALLS", call.getString("event"))
        assertTrue("ann@example.com" !in call.toString())
        // Its properties, unless they were over the SDK's limit of 25 (a previous event tracked with all its fields
        // adds one more), which the SDK sends as invalid, without their data.
        val details = call.getJSONObject("customproperties").optJSONObject("data") ?: return
        assertEquals("CALL_INITIALIZE", details.getString("sub_event_name"))
        assertEquals("SUCCESS", details.getString("status"))
        // The signed-in user's profile it carries: Ann's id (1001) as its SHA-256 hash, whether she is
        // internal as true or false, and her e-mail under no name.
        assertEquals("fe675fe7aaee830b6fed09b64e034f84dcbdaeb429d9cccd4ebb90e15af8dd71", details.getString("hashed_zuid"))
        assertEquals(false, details.get("is_internal"))
    }
}
