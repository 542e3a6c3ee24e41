package com.zoho.zcaller.jobs

import android.view.View
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.global.AppServices
import com.zoho.apptics.core.StatsSyncWorker
import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.ui.LaunchActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.util.UUID

/** Named to run after AnalyticsTest, which reads the first registration; it gives the tracking status back for the later tests. */
@RunWith(AppStart.Runner::class)
class AnalyticsTrackingConsentTest {
    /**
     * Issue 14 job 5: the consent screen (nothing in the app or the SDK opens it, so the test starts it) shows the
     * tracking choices; turning usage and crash tracking off stores "no tracking", and the next sync sends that consent.
     */
    @Test
    fun sharingNoDataSendsTheConsent() {
        val analytics = AppStart.Runner.analytics
        startOnline()
        val app = RuntimeEnvironment.getApplication()
        val before = AppServices.deviceState.trackingStatus
        try {
            val settings = Robolectric.buildActivity(AppticsAnalyticsSettingsActivity::class.java).setup().get()
            assertEquals(View.VISIBLE, settings.usageTrackingSwitch.visibility)
            assertTrue(settings.usageTrackingSwitch.isChecked)
            settings.usageTrackingSwitch.performClick()
            if (settings.crashTrackingSwitch.isChecked) settings.crashTrackingSwitch.performClick()
            assertEquals(-1, AppServices.deviceState.trackingStatus)

            val sent = analytics.consents.size
            // The background sync, run as WorkManager runs it.
            val info = WorkInfo(UUID.randomUUID(), WorkInfo.State.RUNNING, setOf(StatsSyncWorker::class.java.name))
            val result = runBlocking { StatsSyncWorker(app, workerParameters(info)).doWork() }
            assertEquals(ListenableWorker.Result.success(), result)
            val consent = analytics.consents.drop(sent).single()
            val deviceId = runBlocking { AppServices.device.fetchDeviceInfo() }!!.deviceId
            assertEquals(deviceId, consent.query["deviceid"])
            assertEquals("-1", consent.query["devicestatus"])
            assertEquals("-1", analytics.devices.getValue(deviceId).status)
        } finally {
            AppServices.deviceState.trackingStatus = before
        }
    }
}
