package com.zoho.zcaller.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import app.global.AppServices
import com.zoho.apptics.core.StatsSyncWorker
import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity
import com.zoho.zcaller.start.AppStart
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID

/** Named to run after AnalyticsTest, which reads the first registration; each test gives the tracking status back for the later tests. */
@RunWith(AppStart.Runner::class)
class AnalyticsTrackingConsentTest {
    /**
     * The consent screen (nothing in the app or the SDK opens it, so the test starts it
     * over the launch screen) shows each choice once; each choice made on it is stored, sent with the next sync, and
     * shown again on the next visit.
     */
    @Test
    fun eachChoiceIsStoredSentAndShownAgain() {
        val analytics = AppStart.Runner.analytics
        val deviceId = registeredDevice()
        val before = AppServices.deviceState.trackingStatus
        try {
            visit { settings ->
                Screens.picture(settings, "analytics-consent")
                for (row in listOf("Share personal details with reports", "Crash reports", "Usage statistics", "Logs"))
                    assertEquals(row, 1, viewTexts(settings).count { it == row })
                assertEquals(View.VISIBLE, settings.piiCheckBox.visibility)
            }
            // Each choice: the row it is made on and the status it stores (1 to 3 with personal details, 4 to 6 without:
            // both, usage only, crashes only; -1 neither). The app ships with 4.
            var shown = 4
            for ((row, status) in listOf<Pair<(AppticsAnalyticsSettingsActivity) -> View, Int>>(
                { it: AppticsAnalyticsSettingsActivity -> it.piiCheckBox } to 1,
                { it: AppticsAnalyticsSettingsActivity -> it.usageTrackingSwitch } to 3,
                { it: AppticsAnalyticsSettingsActivity -> it.piiCheckBox } to 6,
                { it: AppticsAnalyticsSettingsActivity -> it.crashTrackingSwitch } to -1,
                { it: AppticsAnalyticsSettingsActivity -> it.usageTrackingSwitch } to 5)) {
                val sent = analytics.consents.size
                visit { settings ->
                    assertEquals("$shown", shown in 1..3, settings.piiCheckBox.isChecked)
                    assertEquals("$shown", shown in listOf(1, 2, 4, 5), settings.usageTrackingSwitch.isChecked)
                    assertEquals("$shown", shown in listOf(1, 3, 4, 6), settings.crashTrackingSwitch.isChecked)
                    row(settings).performClick()
                }
                assertEquals(status, AppServices.deviceState.trackingStatus)
                // The background sync, run as WorkManager runs it, and again while it asks to retry.
                Screens.idleUntil(30) { runSync(); analytics.consents.size > sent }
                val consent = analytics.consents.drop(sent).single()
                assertEquals(deviceId, consent.query["deviceid"])
                assertEquals("$status", consent.query["devicestatus"])
                assertEquals("$status", analytics.devices.getValue(deviceId).status)
                shown = status
            }
            visit { assertTrue(it.usageTrackingSwitch.isChecked && !it.crashTrackingSwitch.isChecked && !it.piiCheckBox.isChecked) }
        } finally {
            AppServices.deviceState.trackingStatus = before
        }
    }

    /**
     * The choices are obeyed. The session in which a choice is made is uploaded under it: with personal
     * details shared it carries the signed-in user, without them the anonymous device; with usage off nothing is
     * uploaded; with crashes off a crash is not kept.
     */
    @Test
    fun eachChoiceIsObeyed() {
        val analytics = AppStart.Runner.analytics
        val deviceId = registeredDevice()
        signedInWithOrganisation()
        val before = AppServices.deviceState.trackingStatus
        try {
            Screens.idleUntil(30) { analytics.users.values.any { it.mam == "1001" && it.deviceId == deviceId } }
            val user = analytics.users.values.single { it.mam == "1001" && it.deviceId == deviceId }
            // Sessions stored before are sent first.
            Thread.sleep(1000)
            runSync()

            visit { it.piiCheckBox.performClick() }
            assertEquals(user.userId, sessionUploads().single().query["userid"])

            visit { it.piiCheckBox.performClick() }
            val anonymous = sessionUploads().single().query
            assertEquals(null, anonymous["userid"])
            assertEquals(analytics.devices.getValue(deviceId).anonymousId, anonymous["anondeviceid"])

            visit { it.usageTrackingSwitch.performClick() }
            assertTrue(sessionUploads(usage = false).isEmpty())

            visit { settings ->
                settings.usageTrackingSwitch.performClick()
                settings.crashTrackingSwitch.performClick()
                Thread { throw IllegalStateException("the consent test's crash") }.apply { start(); join() }
                assertFalse(runBlocking { AppServices.storageLazy.value.hasPendingExceptions() })
            }
        } finally {
            AppServices.deviceState.trackingStatus = before
        }
    }

    /** With no status stored yet, the consent screen shows usage off, and turning crashes off there stores no tracking. */
    @Test
    fun aChoiceIsStoredWhenNoStatusWasStored() {
        val before = AppServices.deviceState.trackingStatus
        try {
            AppServices.deviceState.trackingStatus = -2
            visit { settings ->
                assertFalse(settings.usageTrackingSwitch.isChecked)
                settings.crashTrackingSwitch.performClick()
            }
            assertEquals(-1, AppServices.deviceState.trackingStatus)
        } finally {
            AppServices.deviceState.trackingStatus = before
        }
    }

    /** A visit to the app: the launch screen, the consent screen opened over it as the SDK opens its screens, [use] of
     *  it, and leaving the app. */
    private fun visit(use: (AppticsAnalyticsSettingsActivity) -> Unit) {
        val launch = startOnline()
        launch.get().startActivity(Intent(launch.get(), AppticsAnalyticsSettingsActivity::class.java))
        val settings = Robolectric.buildActivity(AppticsAnalyticsSettingsActivity::class.java, shadowOf(launch.get()).nextStartedActivity)
        launch.pause()
        use(settings.setup().get())
        settings.pause().stop().destroy()
        launch.stop().destroy()
        // The background check runs 500 ms after the last pause; it ends the session.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /** The background sync, run as WorkManager runs it. */
    private fun runSync(): ListenableWorker.Result {
        val info = WorkInfo(UUID.randomUUID(), WorkInfo.State.RUNNING, setOf(StatsSyncWorker::class.java.name))
        return runBlocking { StatsSyncWorker(RuntimeEnvironment.getApplication(), workerParameters(info)).doWork() }
    }

    /** The uploads of sessions that the sync after a visit sends: run until the visit's session is sent when usage is
     *  tracked, else once the session would have been stored. */
    private fun sessionUploads(usage: Boolean = true): List<server.AnalyticsServer.Received> {
        val analytics = AppStart.Runner.analytics
        val sent = analytics.engagements.size
        fun sessions() = analytics.engagements.drop(sent).filter { JSONObject(it.body.toString()).has("sessions") }
        if (usage) Screens.idleUntil(30) { runSync(); sessions().isNotEmpty() }
        else { Thread.sleep(1000); runSync() }
        return sessions()
    }
}
