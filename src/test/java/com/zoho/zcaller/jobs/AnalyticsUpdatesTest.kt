package com.zoho.zcaller.jobs

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.global.AppServices
import com.zoho.apptics.core.StatsSyncWorker
import java.util.concurrent.Executor
import com.zoho.apptics.core.lifecycle.AppLifecycleCallbacks
import com.zoho.apptics.appupdates.AppUpdateModuleImpl
import com.zoho.apptics.appupdates.AppticsAppUpdateAlertData
import com.zoho.apptics.rateus.AppticsInAppRatings
import com.zoho.apptics.rateus.RatingsDialogFragment
import com.zoho.apptics.remoteconfig.RemoteConfigModuleImpl
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.ui.LaunchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** What the analytics server's getupdates hands the SDK's add-ons (remote config, rate-us rules). */
@RunWith(AppStart.Runner::class)
class AnalyticsUpdatesTest {
    /**
     * A remote-config value the server holds is fetched through the SDK's own call, which asks for that
     * module alone, and the SDK's observer reads the same value from the updates that the start fetched.
     */
    @Test
    fun aRemoteConfigValueFromTheServerIsRead() {
        val analytics = AppStart.Runner.analytics
        serve("RemoteConfig", """{"callerid_banner":"Look up callers in the CRM"}""")
        val launch = start()
        val sent = analytics.updateRequests.size

        val config = runBlocking { RemoteConfigModuleImpl.fetchRemoteConfig() }!!
        assertEquals("Look up callers in the CRM", config.getString("callerid_banner"))
        val request = JSONObject(analytics.updateRequests.drop(sent).single().body.toString())
        // The module ids go as the text of their list, as org.json writes a list that it is given.
        assertEquals("[6]", request.get("moduleids").toString())

        val observed = CoroutineScope(Dispatchers.IO).async { RemoteConfigModuleImpl.observeConfig() }
        Screens.idleUntil { observed.isCompleted }
        assertEquals("Look up callers in the CRM", runBlocking { observed.await() }!!.getString("callerid_banner"))
        leave(launch)
    }

    /** As far as the SDK holds it: the server's "appupdate" section reaches the update module as the alert that its prompt describes. */
    @Test
    fun anAppUpdateFromTheServerIsReadAsItsAlert() {
        serve("AppUpdate", """{"hasupdate":true,"updateid":"1502","latestversion":"2.0","option":"2",""" +
            """"popupinfo":{"title":"Faster caller ID","description":"Lookups start as the phone rings","remindmelater":"Later","updatenow":"Update","ignore":"Skip"},""" +
            """"updatedetails":{"reminder":"3","toforce":7,"popuptype":1,"storeurl":""}}""")
        val launch = start()

        val alert = CoroutineScope(Dispatchers.IO).async { AppUpdateModuleImpl.awaitUpdateInfo() }
        Screens.idleUntil { alert.isCompleted }
        assertEquals(AppticsAppUpdateAlertData("1502", "2.0", "Faster caller ID", "Lookups start as the phone rings", "Later", "Update", "Skip",
            "2", "3", 7, 1, ""), runBlocking { alert.await() })
        leave(launch)
    }

    /** Once the server's rate-us rule (a visit of the launch screen) is met by a counted visit, the rating dialog shows, and agreeing opens the store listing. */
    @Test
    fun theRateUsRuleMetShowsTheRatingDialog() {
        val screen = LaunchActivity::class.java.canonicalName
        serve("RateUs", """{"criteria":[{"criteriaid":1501,"screen":[{"screenname":"$screen","hitcount":1}]}]}""")
        // The first visit is not counted: the rules arrive with the updates that its start asks for.
        val first = start()
        Screens.idleUntil(30) { AppticsInAppRatings.criteria.get(1501L) != null }
        assertNull(first.get().supportFragmentManager.findFragmentByTag("appticsrateus"))

        val second = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        Screens.idleUntil { second.get().supportFragmentManager.findFragmentByTag("appticsrateus") != null }
        val dialog = second.get().supportFragmentManager.findFragmentByTag("appticsrateus") as RatingsDialogFragment
        assertTrue(dialog.dialog!!.isShowing)
        val texts = views(dialog.dialog!!.window!!.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), texts.containsAll(listOf("Feedback", "Enjoying the app? Rate it in the store.", "Agree", "Cancel")))
        assertEquals(1501L, AppticsInAppRatings.preferences.getLong("shownCriteriaId", -1L))

        // Agreeing opens the app's store listing.
        views(dialog.dialog!!.window!!.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Agree" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val listing = shadowOf(second.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, listing.action)
        assertEquals("https://play.google.com/store/apps/details?id=" + second.get().packageName, listing.dataString)
        assertNull(second.get().supportFragmentManager.findFragmentByTag("appticsrateus"))
        leave(second)
        leave(first)
    }

    /** The server's flags: with engagement tracking switched off in the updates, a sync keeps the session it would send, and sends it once tracking is on again. */
    @Test
    fun engagementTrackingSwitchedOffByTheServerHoldsTheUpload() {
        val analytics = AppStart.Runner.analytics
        val app = RuntimeEnvironment.getApplication()
        runWorkInline()
        val engagements = AppServices.reportLazy.value
        analytics.engagementTracking = false
        try {
            leave(start())
            Screens.idleUntil { runBlocking { engagements.hasPendingEngagement() } }
            val sent = analytics.engagements.size
            val info = WorkManager.getInstance(app).getWorkInfosForUniqueWork("AppticsStatsSync").get().single()
            runBlocking { StatsSyncWorker(app, workerParameters(info)).doWork() }
            assertEquals(sent, analytics.engagements.size)
            assertTrue(runBlocking { engagements.hasPendingEngagement() })
        } finally {
            analytics.engagementTracking = true
        }
        leave(start())
        val info = WorkManager.getInstance(app).getWorkInfosForUniqueWork("AppticsStatsSync").get().single()
        // The start's session may still be on its way to the store: the worker asks to retry until nothing is left.
        Screens.idleUntil(20) { runBlocking { StatsSyncWorker(app, workerParameters(info)).doWork() } == ListenableWorker.Result.success() }
        assertTrue(!runBlocking { engagements.hasPendingEngagement() })
    }
}

/** The server's JSON classes load outside the sandbox (shared with AnalyticsUpdatesWithPromptAndPushTest and AppRatingTest): a section is made from its text by the server's own class loader. */
internal fun serve(section: String, json: String) {
    val analytics = AppStart.Runner.analytics
    val type = analytics.javaClass.classLoader.loadClass("org.json.JSONObject")
    analytics.javaClass.getMethod("set$section", type).invoke(analytics, type.getConstructor(String::class.java).newInstance(json))
}

/**
 * A start as the phone makes it, online: the launch screen comes to the foreground, and the updates that it fetches
 * have been answered and handed out.
 * Robolectric makes a new Application for each test while the SDK's static state stays set up, so its lifecycle
 * callbacks are handed to this test's Application too; and the updates fetched by an earlier test's start are not
 * held against this one (the SDK asks again only 15 s after its last fetch).
 */
internal fun start(): ActivityController<LaunchActivity> {
    val app = RuntimeEnvironment.getApplication()
    val cm = app.getSystemService(ConnectivityManager::class.java)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
        for (c in listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED)) shadowOf(it).addCapability(c)
    })
    val lifecycle = AppServices.timerLazy.value
    if (lifecycle.context !== app) app.registerActivityLifecycleCallbacks(AppLifecycleCallbacks(lifecycle))
    val updates = AppServices.moduleUpdates
    updates.lastFetchTime = 0L
    val asked = AppStart.Runner.analytics.updateRequests.size
    val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup()
    Screens.idleUntil(30) { AppStart.Runner.analytics.updateRequests.size > asked && !updates.updateLock.isLocked }
    return launch
}

/** Leaves the screen, so that the next start brings the app to the foreground again. */
internal fun leave(launch: ActivityController<out Activity>) {
    launch.pause()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
}
