package com.zoho.zcaller.jobs

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.content.FileProvider
import com.zoho.apptics.core.feedback.FeedbackUploader
import com.zoho.apptics.core.feedback.FetchFeedbackAction
import com.zoho.apptics.core.withAppticsDb
import com.zoho.apptics.feedback.FeedbackHelper
import com.zoho.apptics.feedback.SendFeedbackForegroundService
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity
import com.zoho.apptics.feedback.ui.IZAImageAnnotationActivity
import com.zoho.apptics.feedback.ui.R
import com.zoho.zcaller.start.AppStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Named to run after AnalyticsTest, whose fresh start expects the first device that the analytics stand-in registers. */
@RunWith(AppStart.Runner::class)
class AnalyticsUserFeedbackTest {
    /**
     * From a started screen, the SDK's feedback call opens the form; a screenshot of that screen, picked
     * as the attachment, is drawn on in the annotation screen and comes back to the form, and the feedback sent from
     * the form reaches the analytics stand-in with its message and the annotated image.
     */
    @Test
    fun feedbackWithAnAnnotatedScreenshotReachesTheServer() {
        val analytics = AppStart.Runner.analytics
        val app = RuntimeEnvironment.getApplication()
        val launch = startOnline().get()
        val form = openForm(launch)

        // The attach button opens the picker in a chooser, which hands back a screenshot of the started screen.
        val shot = FeedbackHelper.captureScreenshot(launch)!!
        shadowOf(form).clickMenuItem(2131361946)
        val picker = shadowOf(form).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.action)
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
        // The picked content is read as a stream (Robolectric's file descriptors cannot be closed on Java 17).
        val picked = FileProvider.getUriForFile(app, "com.zoho.zcaller.provider", shot)
        shadowOf(form.contentResolver).registerInputStreamSupplier(picked) { shot.inputStream() }
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
        Screens.idleUntil { form.attachmentsList.childCount == 1 }

        // A tap on the attachment opens it in the annotation screen, where a stroke is drawn over it.
        form.attachmentsList.getChildAt(0).performClick()
        val annotate = shadowOf(form).nextStartedActivityForResult
        assertEquals(IZAImageAnnotationActivity::class.java.name, annotate.intent.component!!.className)
        val annotation = Robolectric.buildActivity(IZAImageAnnotationActivity::class.java, annotate.intent).setup().get()
        Screens.idleUntil { annotation.scribblingView.viewModel.getBitmap() != null }
        annotation.findViewById<View>(R.id.scribble).performClick()
        val now = SystemClock.uptimeMillis()
        for ((action, xy) in listOf(MotionEvent.ACTION_DOWN to 60f, MotionEvent.ACTION_MOVE to 160f, MotionEvent.ACTION_UP to 160f))
            annotation.scribblingView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, xy, xy, 0))
        Screens.picture(annotation, "feedback-annotate")
        shadowOf(annotation).clickMenuItem(R.id.done)
        Screens.idleUntil(20) { annotation.isFinishing }
        shadowOf(form).receiveResult(annotate.intent, shadowOf(annotation).resultCode, shadowOf(annotation).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        // No logs or diagnostics are registered, so the form offers none to attach.
        assertFalse(form.systemLogsSwitch.isShown || form.diagnosticInfoSwitch.isShown)
        // The message is typed and sent; the upload runs in the service that the send starts.
        form.feedbackMessage.setText("The popup hides the caller's name")
        Screens.picture(form, "feedback-form")
        val sent = analytics.feedbacks.size
        runService(send(form))
        Screens.idleUntil(30) { analytics.feedbacks.size > sent && analytics.feedbacks.values.last().attachments.isNotEmpty() }

        val feedback = analytics.feedbacks.values.last()
        val info = JSONObject(feedback.info.toString()).getJSONObject("feedinfo")
        assertEquals("The popup hides the caller's name", info.getString("report"))
        // The screen's orientation goes as its number (1, portrait), as crash reports send it.
        assertEquals(info.toString(), "1", info.getString("orientation"))
        val image = feedback.attachments.single()
        assertTrue(image.fileName, image.fileName.endsWith(".png"))
        // The image sent is the annotated one: the stroke crosses it.
        val sentImage = BitmapFactory.decodeByteArray(image.bytes, 0, image.bytes.size)
        val stroke = annotation.scribblingView.viewModel.scribblePaint.color
        assertTrue((108..112).any { sentImage.getPixel(it, it) == stroke })
    }

    /**
     * A failed upload: while the server refuses calls, the upload ends in the retry notification;
     * its Retry action, once the server answers, sends the feedback, and dismissing the notification of a second failed
     * one drops that stored feedback, even after a restart of the app's process.
     */
    @Test
    fun aFailedUploadIsRetriedFromItsNotification() {
        val analytics = AppStart.Runner.analytics
        val app = RuntimeEnvironment.getApplication()
        val form = openForm(startOnline().get())
        form.feedbackMessage.setText("Retried after a refusal")
        val sent = analytics.feedbacks.size
        sendRefused(form)
        assertEquals(sent, analytics.feedbacks.size)

        // The notification still names its feedback once the process has restarted, which forgets the row in memory.
        FeedbackHelper.lastFeedbackRowId = -1
        retryNotification()!!.actions.single().actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        runService(shadowOf(app).nextStartedService)
        Screens.idleUntil(30) { analytics.feedbacks.size > sent }
        assertEquals("Retried after a refusal",
            JSONObject(analytics.feedbacks.values.last().info.toString()).getJSONObject("feedinfo").getString("report"))

        // A second feedback fails too; dismissing its notification drops it from the store.
        val second = openForm(startOnline().get())
        second.feedbackMessage.setText("Dropped with its notification")
        sendRefused(second)
        val row = FeedbackHelper.lastFeedbackRowId
        assertNotNull(stored(row))
        FeedbackHelper.lastFeedbackRowId = -1
        retryNotification()!!.deleteIntent.send()
        Screens.idleUntil { stored(row) == null }
        assertEquals(sent + 1, analytics.feedbacks.size)
    }

    /** The SDK's feedback call, as the rate-us dialog makes it, from [screen]: the form it opens, with its accounts loaded. */
    private fun openForm(screen: Activity): IZAFeedbackActivity {
        FeedbackHelper.startFeedbackActivity(screen, "2")
        var started = shadowOf(screen).nextStartedActivity
        while (started.component?.className != IZAFeedbackActivity::class.java.name) started = shadowOf(screen).nextStartedActivity
        val form = Robolectric.buildActivity(IZAFeedbackActivity::class.java, started).setup().get()
        Screens.idleUntil { form.mailLayout.adapter != null }
        return form
    }

    /** Sends the form: the upload service that the send starts. */
    private fun send(form: IZAFeedbackActivity): Intent {
        val app = RuntimeEnvironment.getApplication()
        while (shadowOf(app).nextStartedService != null) Unit
        shadowOf(form).clickMenuItem(2131362475)
        Screens.idleUntil(20) { shadowOf(app).peekNextStartedService() != null }
        return shadowOf(app).nextStartedService
    }

    /** Sends the form while the server refuses uploads, until the notification that offers a retry is posted. */
    private fun sendRefused(form: IZAFeedbackActivity) {
        val analytics = AppStart.Runner.analytics
        analytics.throttled = true
        try {
            runService(send(form))
            Screens.idleUntil(30) { retryNotification() != null }
        } finally {
            analytics.throttled = false
        }
    }

    /** Runs the upload service as the system does once it is started. */
    private fun runService(intent: Intent) {
        assertEquals(SendFeedbackForegroundService::class.java.name, intent.component!!.className)
        // The notification of an earlier upload is cleared, so the one this upload posts can be told apart.
        RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java).cancelAll()
        Robolectric.buildService(SendFeedbackForegroundService::class.java, intent).create().startCommand(0, 1)
    }

    /** The feedback the SDK holds under [row], read off the main thread as Room requires. */
    private fun stored(row: Int) = runBlocking(Dispatchers.IO) {
        withAppticsDb((FeedbackHelper.feedbackModule.feedbackService as FeedbackUploader).appticsDB, FetchFeedbackAction(row))
    }

    /** The notification that offers to retry a failed upload, if one is posted. */
    private fun retryNotification(): Notification? =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
            .firstOrNull { it.actions?.size == 1 }
}
