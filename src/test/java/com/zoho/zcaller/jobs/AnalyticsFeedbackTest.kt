package com.zoho.zcaller.jobs

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.core.content.FileProvider
import com.zoho.apptics.feedback.FeedbackHelper
import com.zoho.apptics.feedback.SendFeedbackForegroundService
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity
import com.zoho.apptics.feedback.ui.IZAImageAnnotationActivity
import com.zoho.zcaller.start.AppStart
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppStart.Runner::class)
class AnalyticsFeedbackTest {
    /**
     * Issue 15 job 1: from a started screen, the SDK's feedback call opens the form; a screenshot of that screen, picked
     * as the attachment, is drawn on in the annotation screen and comes back to the form, and the feedback sent from
     * the form reaches the analytics stand-in with its message and the annotated image.
     */
    @Test
    fun feedbackWithAnAnnotatedScreenshotReachesTheServer() {
        val analytics = AppStart.Runner.analytics
        val app = RuntimeEnvironment.getApplication()
        val launch = startOnline().get()

        FeedbackHelper.startFeedbackActivity(launch, "2")
        var started = shadowOf(launch).nextStartedActivity
        while (started.component?.className != IZAFeedbackActivity::class.java.name) started = shadowOf(launch).nextStartedActivity
        val form = Robolectric.buildActivity(IZAFeedbackActivity::class.java, started).setup().get()
        Screens.idleUntil { form.mailLayout.adapter != null }

        // The attach button opens the picker, which hands back a screenshot of the started screen.
        val shot = FeedbackHelper.captureScreenshot(launch)!!
        shadowOf(form).clickMenuItem(2131361946)
        val picker = shadowOf(form).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(app, "com.zoho.zcaller.provider", shot)))
        Screens.idleUntil { form.attachmentsList.childCount == 1 }

        // A tap on the attachment opens it in the annotation screen, where a stroke is drawn over it.
        form.attachmentsList.getChildAt(0).performClick()
        val annotate = shadowOf(form).nextStartedActivityForResult
        assertEquals(IZAImageAnnotationActivity::class.java.name, annotate.intent.component!!.className)
        val annotation = Robolectric.buildActivity(IZAImageAnnotationActivity::class.java, annotate.intent).setup().visible().get()
        Screens.idleUntil { annotation.scribblingView.viewModel.getBitmap() != null }
        annotation.findViewById<android.view.View>(com.zoho.apptics.feedback.ui.R.id.scribble).performClick()
        val now = SystemClock.uptimeMillis()
        for ((action, xy) in listOf(MotionEvent.ACTION_DOWN to 60f, MotionEvent.ACTION_MOVE to 160f, MotionEvent.ACTION_UP to 160f))
            annotation.scribblingView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, xy, xy, 0))
        Screens.picture(annotation, "feedback-annotate")
        shadowOf(annotation).clickMenuItem(com.zoho.apptics.feedback.ui.R.id.done)
        Screens.idleUntil(20) { annotation.isFinishing }
        shadowOf(form).receiveResult(annotate.intent, shadowOf(annotation).resultCode, shadowOf(annotation).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        // No logs or diagnostics are registered, so the form offers none to attach.
        assertFalse(form.systemLogsSwitch.isShown || form.diagnosticInfoSwitch.isShown)
        // The message is typed and sent; the upload runs in the service that the send starts.
        form.feedbackMessage.setText("The popup hides the caller's name")
        Screens.picture(form, "feedback-form")
        val sent = analytics.feedbacks.size
        shadowOf(form).clickMenuItem(2131362475)
        Screens.idleUntil(20) { shadowOf(app).peekNextStartedService() != null }
        val service = shadowOf(app).nextStartedService
        assertEquals(SendFeedbackForegroundService::class.java.name, service.component!!.className)
        Robolectric.buildService(SendFeedbackForegroundService::class.java, service).create().startCommand(0, 1)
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
        assertEquals(annotation.scribblingView.viewModel.scribblePaint.color, sentImage.getPixel(110, 110))
    }
}
