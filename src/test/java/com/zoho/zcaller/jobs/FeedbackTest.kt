package com.zoho.zcaller.jobs

import android.Manifest
import android.content.Intent
import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.provider.OpenableColumns
import android.widget.Button
import com.zoho.vtouch.feedback.FeedbackActivity
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.R
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.util.AccountsSessionUtil
import com.zoho.zcaller.util.CallHelper
import feedback.attachments.LogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import server.CrmServer
import java.io.File

@RunWith(AppStart.Runner::class)
class FeedbackTest {
    /** The settings tab's feedback row opens the feedback screen with the debug log to attach, whose
     *  log view shows it; when the feedback proxy refuses the upload, the feedback goes by mail with the log attached. */
    @Test
    fun feedbackFromSettingsGoesByMailWithTheLog() {
        val crm = signedInWithOrganisation()
        CallHelper.writeDebugLog("feedback test: the call to 5432 was not logged")
        val feedback = feedbackFromSettings()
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

    /** A picked image and a picked text file (content URIs) each show as a row with its
     *  name; the image's remove button takes it out, and the text file's bytes reach the feedback upload. */
    @Test
    fun pickedFilesShowAndTheKeptOneIsUploaded() {
        val crm = signedInWithOrganisation()
        val feedback = feedbackFromSettings()
        val form = feedback.feedbackFragment!!
        val sent = crm.feedback.size
        pick(feedback, R.id.file, "pier.png", byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        pick(feedback, R.id.file, "notes.txt", "The popup showed the wrong company".toByteArray())
        Screens.idleUntil { viewTexts(feedback).containsAll(listOf("pier.png", "notes.txt")) }
        Screens.picture(feedback, "feedback-attachments")

        val pier = views(form.attachmentGrid).first { it.id == R.id.attachment_title && (it as TextView).text == "pier.png" }
        (pier.parent.parent as View).findViewById<View>(R.id.cancel_button).performClick()
        assertFalse("pier.png" in viewTexts(feedback))
        assertTrue("notes.txt" in viewTexts(feedback))

        form.descriptionInput.setText("Wrong company on the popup")
        shadowOf(feedback).clickMenuItem(R.id.done)
        Screens.idleUntil(30) { crm.feedback.size > sent }
        val upload = crm.feedback.last()
        assertTrue(upload, "filename=\"notes.txt\"" in upload && "The popup showed the wrong company" in upload)
        assertFalse(upload, "pier.png" in upload)
        Screens.idleUntil { feedback.isFinishing }
    }

    /** Two picked files of one name from different folders both reach the feedback upload. */
    @Test
    fun pickedFilesOfOneNameAreBothUploaded() {
        val crm = signedInWithOrganisation()
        val feedback = feedbackFromSettings()
        val sent = crm.feedback.size
        pick(feedback, R.id.file, "work/notes.txt", "The popup at work".toByteArray())
        pick(feedback, R.id.file, "home/notes.txt", "The popup at home".toByteArray())
        feedback.feedbackFragment!!.descriptionInput.setText("Two notes")
        shadowOf(feedback).clickMenuItem(R.id.done)
        Screens.idleUntil(30) { crm.feedback.size > sent }
        val upload = crm.feedback.last()
        assertTrue(upload, "The popup at work" in upload && "The popup at home" in upload)
    }

    /** Sent from the feedback screen, the description and the debug log reach the feedback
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

/** The feedback screen, opened from the settings tab's feedback row. */
private fun feedbackFromSettings(): FeedbackActivity {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG)
    ShadowSettings.setCanDrawOverlays(true)
    val started = startedFromSettings(R.string.send_feedback)
    assertEquals(FeedbackActivity::class.java.name, started.component!!.className)
    return Robolectric.buildActivity(FeedbackActivity::class.java, started).setup().get()
}

/** Chooses the menu item [item], whose picker then returns a file named [name] holding [bytes] as a content URI. */
private fun pick(feedback: FeedbackActivity, item: Int, name: String, bytes: ByteArray) {
    val file = File(feedback.cacheDir, "picked/$name").apply { parentFile!!.mkdirs(); writeBytes(bytes) }
    Robolectric.setupContentProvider(PickerProvider::class.java, "picker")
    val uri = Uri.parse("content://picker/$name")
    // The content itself is read as a stream (Robolectric's file descriptors cannot be closed on Java 17).
    shadowOf(feedback.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
    shadowOf(feedback).clickMenuItem(item)
    val picker = shadowOf(feedback).nextStartedActivityForResult
    assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
    shadowOf(feedback).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
    val rows = feedback.feedbackFragment!!.attachmentGrid.childCount
    Screens.idleUntil { feedback.feedbackFragment!!.attachmentGrid.childCount > rows }
}

/** The phone's file picker, as a document provider: the names and sizes of the cache's picked files. */
class PickerProvider : ContentProvider() {
    private fun file(uri: Uri) = File(context!!.cacheDir, "picked${uri.path}")
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(uri.lastPathSegment, file(uri).length())) }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/** Ann signed in, with an organisation on the CRM stand-in chosen (shared with AppRatingTest and EventTrackingTest). */
internal fun signedInWithOrganisation(): CrmServer {
    val crm = AppStart.Runner.crm
    if ("7001" !in crm.users) crm.addUser(CrmServer.User("7001", "1001", "Ann Lee", "ann@example.com", "9001"))
    if (!AccountsSessionUtil.isUserSignedIn()) signInAnn()
    BraraLix.prefs.edit().putString("ORG_ID", "2001").putString("ORG_API_URL", crm.url).commit()
    return crm
}
