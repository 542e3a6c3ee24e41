package com.zoho.zcaller.jobs

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.widget.Button
import com.zoho.vtouch.feedback.FeedbackActivity
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.R
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.ui.MainActivity
import com.zoho.zcaller.util.AccountsSessionUtil
import com.zoho.zcaller.util.CallHelper
import feedback.attachments.LogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import server.CrmServer

@RunWith(AppStart.Runner::class)
class FeedbackTest {
    /** Issue 16, job 1: the settings tab's feedback row opens the feedback screen with the debug log to attach, whose
     *  log view shows it; when the feedback proxy refuses the upload, the feedback goes by mail with the log attached. */
    @Test
    fun feedbackFromSettingsGoesByMailWithTheLog() {
        val crm = signedInWithOrganisation()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG)
        ShadowSettings.setCanDrawOverlays(true)
        CallHelper.writeDebugLog("feedback test: the call to 5432 was not logged")

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        Screens.idleUntil { "Settings" in Screens.texts(main) }
        Screens.click(main, "Settings")
        val row = main.getString(R.string.send_feedback)
        Screens.idleUntil { row in Screens.texts(main) }
        while (shadowOf(main).nextStartedActivity != null) Unit
        Screens.click(main, row)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, started.component!!.className)

        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, started).setup().get()
        val form = feedback.feedbackFragment!!
        assertEquals("debug_logs.txt", form.debugLogAttachment!!.title)
        Screens.picture(feedback, "feedback")
        // The log view shows the debug log; back on the form, the feedback is written and sent with the log.
        form.fileButton.performClick()
        Screens.idleUntil { feedback.feedbackCallback?.logView != null }
        assertTrue("the call to 5432 was not logged" in (feedback.feedbackCallback as LogFragment).logView.text)
        feedback.onBackPressed()
        Screens.idleUntil { form.isResumed }
        // The details view shows the diagnostics that the feedback sends along.
        form.photoButton.performClick()
        Screens.idleUntil { "Read call log permission" in viewTexts(feedback) }
        feedback.onBackPressed()
        Screens.idleUntil { form.isResumed }

        form.descriptionInput.setText("Calls are not logged")
        form.includeLogsSwitch.isChecked = true
        while (shadowOf(feedback).nextStartedActivity != null) Unit
        crm.feedbackStatus = 503
        shadowOf(feedback).clickMenuItem(R.id.done)
        val send = feedback.getString(R.string.pos)
        Screens.idleUntil(30) {
            ShadowDialog.getLatestDialog()?.let { views(it.window!!.decorView) }.orEmpty()
                .any { it is Button && it.isShown && it.text.toString() == send }
        }
        views(ShadowDialog.getLatestDialog().window!!.decorView).first { it is Button && it.text.toString() == send }.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val chooser = shadowOf(feedback).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
        assertEquals(Uri.parse("mailto:"), mail.selector!!.data)
        assertEquals(listOf("team-b@feedback.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals(listOf(Uri.parse("content://com.zoho.zcaller.provider/cache/debug_logs.txt")),
            mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java))
        crm.feedbackStatus = 200
    }

    /** Issue 12, job 5: sent from the feedback screen, the description and the debug log reach the feedback
     *  upload, and the screen closes. */
    @Test
    fun feedbackIsUploadedWithTheLog() {
        val crm = signedInWithOrganisation()
        CallHelper.writeDebugLog("upload test: the popup showed no name")
        val sent = crm.feedback.size

        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val form = feedback.feedbackFragment!!
        form.descriptionInput.setText("No name on the popup")
        form.includeLogsSwitch.isChecked = true
        shadowOf(feedback).clickMenuItem(R.id.done)
        Screens.idleUntil(30) { crm.feedback.size > sent }
        val upload = crm.feedback.last()
        assertTrue(upload, "content=No+name+on+the+popup" in upload && "upload test: the popup showed no name" in upload)
        Screens.idleUntil { feedback.isFinishing }
    }
}

/** Ann signed in, with an organisation on the CRM stand-in chosen (shared with AppRatingTest and EventTrackingTest). */
internal fun signedInWithOrganisation(): CrmServer {
    val crm = AppStart.Runner.crm
    if ("7001" !in crm.users) crm.addUser(CrmServer.User("7001", "1001", "Ann Lee", "ann@example.com", "9001"))
    if (!AccountsSessionUtil.isUserSignedIn()) signInAnn()
    BraraLix.prefs.edit().putString("ORG_ID", "2001").putString("ORG_API_URL", crm.url).commit()
    return crm
}
