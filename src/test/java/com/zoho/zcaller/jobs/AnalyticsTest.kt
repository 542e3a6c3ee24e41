package com.zoho.zcaller.jobs

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.zoho.apptics.core.StatsSyncWorker
import com.zoho.apptics.core.exceptions.AppticsExceptionHandler
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.Executor
import app.global.AppServices
import com.zoho.apptics.core.lifecycle.AppLifecycleCallbacks
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.ui.LaunchActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** The tests share the SDK's state for the whole run; they run by name, so the one that ends every token runs after those that
 *  read the tokens, and the sign-in, whose events reach the SDK after it, runs last. */
@RunWith(AppStart.Runner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class AnalyticsTest {
    /** The first screen of a fresh start registers the device and stores the bearer token it then sends. */
    @Test
    fun freshStartRegistersTheDevice() {
        val analytics = AppStart.Runner.analytics
        phoneOnline()
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        Screens.idleUntil(30) { analytics.devices.isNotEmpty() && analytics.updateRequests.isNotEmpty() }

        val device = runBlocking { AppServices.device.fetchDeviceInfo() }!!
        assertEquals(analytics.devices.keys.single(), device.deviceId)
        val registered = analytics.devices.values.single()
        assertEquals(registered.anonymousId, device.anonymousId)
        // Calls without a user carry the anonymous id's token.
        val token = runBlocking { AppServices.device.jwtManager.requestJwt(device.deviceToken) }
        assertEquals("Bearer $token", analytics.updateRequests.last().headers["authorization"])
    }

    /** Leaving the screen ends the session, and the background sync it schedules uploads it. */
    @Test
    fun leavingTheScreenUploadsTheSession() {
        val analytics = AppStart.Runner.analytics
        val launch = startOnline()
        val app = RuntimeEnvironment.getApplication()

        launch.pause()
        // The background check runs 500 ms after the pause; it ends the session and schedules the sync.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("AppticsStatsSync")
        Screens.idleUntil { work.get().isNotEmpty() && runBlocking { AppServices.reportLazy.value.hasPendingEngagement() } }
        val info = work.get().single()
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        assertTrue(StatsSyncWorker::class.java.name in info.tags)

        // The scheduled work, run as WorkManager would once its delay and constraints are met, and again
        // while it asks to retry (rows of the session still on their way to the store when it ran).
        Screens.idleUntil(60) { runBlocking { StatsSyncWorker(app, workerParameters(info)).doWork() } == ListenableWorker.Result.success() }
        // The server's JSON classes load outside the sandbox: read each upload from its text.
        val uploads = analytics.engagements.map { JSONObject(it.body.toString()) }
        val session = uploads.firstNotNullOf { it.optJSONArray("sessions")?.optJSONObject(0) }
        assertTrue(session.getLong("endtime") >= session.getLong("starttime"))
        val screen = uploads.firstNotNullOf { it.optJSONArray("screens")?.optJSONObject(0) }
        assertEquals(LaunchActivity::class.java.name, screen.getString("screen"))
    }

    /** Signing in sets the signed-in user through the SDK's own step, which registers
     *  it for this device, and its server id is stored. */
    @Test
    fun userIsRegisteredAtSignIn() {
        val analytics = AppStart.Runner.analytics
        val deviceId = registeredDevice()
        signedInWithOrganisation()

        Screens.idleUntil(30) { analytics.users.values.any { it.mam == "1001" && it.deviceId == deviceId } }
        val registered = analytics.users.values.single { it.mam == "1001" && it.deviceId == deviceId }
        // The SDK stores the server's id once the registration's answer is read, a moment after the server holds it.
        Screens.idleUntil(30) { runBlocking { AppServices.user.getCurrentUserInfo() }?.appticsUserId == registered.userId }
    }

    /** The token rule the uploads rest on: a token the server says has expired is renewed once, and the upload goes through with the new one. */
    @Test
    fun renewsAnExpiredTokenForTheUpload() {
        val analytics = AppStart.Runner.analytics
        val launch = startOnline()
        val app = RuntimeEnvironment.getApplication()
        val device = runBlocking { AppServices.device.fetchDeviceInfo() }!!
        // An upload carries the device id's token with a user, the anonymous id's without one.
        fun tokens() = runBlocking { listOf(device.userToken, device.deviceToken).map { "Bearer " + AppServices.device.jwtManager.requestJwt(it) } }
        val oldTokens = tokens()
        launch.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        Screens.idleUntil { runBlocking { AppServices.reportLazy.value.hasPendingEngagement() } }
        val sent = analytics.engagements.size

        analytics.expireTokens()
        val info = WorkManager.getInstance(app).getWorkInfosForUniqueWork("AppticsStatsSync").get().single()
        val result = runBlocking { StatsSyncWorker(app, workerParameters(info)).doWork() }
        assertEquals(ListenableWorker.Result.success(), result)
        val upload = analytics.engagements.drop(sent).single()
        val token = upload.headers["authorization"]
        assertTrue(token !in oldTokens)
        assertTrue(token in tokens())
    }

    /** An uncaught exception on a screen in the foreground is stored, and the next sync uploads it as a crash. */
    @Test
    fun anUncaughtExceptionIsUploadedAsACrash() {
        val analytics = AppStart.Runner.analytics
        startOnline()
        val app = RuntimeEnvironment.getApplication()

        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is AppticsExceptionHandler)
        Thread { throw IllegalStateException("the analytics test's crash") }.apply { start(); join() }
        val crashes = AppServices.storageLazy.value
        assertTrue(runBlocking { crashes.hasPendingExceptions() })
        assertTrue(analytics.exceptions.isEmpty())

        val info = WorkManager.getInstance(app).getWorkInfosForUniqueWork("AppticsStatsSync").get().single()
        val result = runBlocking { StatsSyncWorker(app, workerParameters(info)).doWork() }
        assertEquals(ListenableWorker.Result.success(), result)
        val crash = analytics.exceptions.single()
        assertEquals("exception/fatal", crash.action)
        assertTrue(crash.body.toString(), "the analytics test's crash" in crash.body.toString())
    }

    /** The throttle rule of the engagement sync: a throttled upload blocks the sync and keeps the row, and the next sync sends it. */
    @Test
    fun throttledUploadIsKeptForTheNextSync() {
        val analytics = AppStart.Runner.analytics
        val launch = startOnline()
        val app = RuntimeEnvironment.getApplication()
        launch.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val engagements = AppServices.reportLazy.value
        Screens.idleUntil { runBlocking { engagements.hasPendingEngagement() } }
        val sent = analytics.engagements.size
        val info = WorkManager.getInstance(app).getWorkInfosForUniqueWork("AppticsStatsSync").get().single()

        analytics.throttled = true
        try {
            val result = runBlocking { StatsSyncWorker(app, workerParameters(info)).doWork() }
            assertEquals(ListenableWorker.Result.retry(), result)
        } finally {
            analytics.throttled = false
        }
        assertTrue(engagements.sharedPreferences.getBoolean("isEngagementSyncBlocked", false))
        assertTrue(runBlocking { engagements.hasPendingEngagement() })
        assertEquals(sent, analytics.engagements.size)

        val result = runBlocking { StatsSyncWorker(app, workerParameters(info)).doWork() }
        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(sent + 1, analytics.engagements.size)
        assertTrue(!engagements.sharedPreferences.getBoolean("isEngagementSyncBlocked", true))
    }
}

/** The parameters a worker gets from WorkManager, with work run on the calling thread (shared with the other analytics tests). */
internal fun workerParameters(info: WorkInfo): WorkerParameters {
    val direct = Executor { it.run() }
    return WorkerParameters(info.id, Data.EMPTY, info.tags, WorkerParameters.RuntimeExtras(), 0, 0, direct, Dispatchers.IO,
        WorkManagerTaskExecutor(direct), WorkManager.getInstance(RuntimeEnvironment.getApplication()).configuration.workerFactory,
        { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() })
}

/**
 * What the phone holds: a network with internet. A phone
 * starts the app once per process; Robolectric makes a new Application for each test while the SDK's
 * static state stays set up, so its lifecycle callbacks are handed to this test's Application too.
 */
internal fun phoneOnline() {
    val app = RuntimeEnvironment.getApplication()
    val cm = app.getSystemService(ConnectivityManager::class.java)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
        for (c in listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
            NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN,
            NetworkCapabilities.NET_CAPABILITY_VALIDATED)) shadowOf(it).addCapability(c)
    })
    val lifecycle = AppServices.timerLazy.value
    if (lifecycle.context !== app) app.registerActivityLifecycleCallbacks(AppLifecycleCallbacks(lifecycle))
}

/** Runs WorkManager's work on the calling thread (shared with the other analytics tests). */
internal fun runWorkInline() {
    val app = RuntimeEnvironment.getApplication()
    if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().setExecutor { it.run() }.build())
}

/** A start as the phone makes it, online: the launch screen is set up and the analytics stand-in has registered the
 *  device (shared with the other analytics tests). */
internal fun startOnline(): ActivityController<LaunchActivity> {
    phoneOnline()
    runWorkInline()
    val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup()
    Screens.idleUntil(30) { AppStart.Runner.analytics.devices.isNotEmpty() }
    return launch
}

/** Starts online and waits until this test class's device is registered with the analytics stand-in (each test class
 *  registers its own); its id (shared with the other analytics tests). */
internal fun registeredDevice(): String {
    startOnline()
    Screens.idleUntil(30) { runBlocking { AppServices.device.fetchDeviceInfo() }?.deviceId in AppStart.Runner.analytics.devices }
    return runBlocking { AppServices.device.fetchDeviceInfo() }!!.deviceId
}
