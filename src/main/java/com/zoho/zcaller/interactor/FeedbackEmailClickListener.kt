/*
 * Builds and launches a feedback email when a dialog button is clicked. onClick collects the given
 * attachment URIs plus the debug log file, addresses the message by app edition and opens an email
 * chooser, showing a toast if no app can handle it.
 */
package com.zoho.zcaller.interactor

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import feedback.attachments.Attachment
import com.zoho.zcaller.ApplicationClass
import com.zoho.zcaller.R
import com.zoho.zcaller.util.CallHelper.getDebugLogFile
import com.zoho.zcaller.util.CallHelper.showToastResource
import calls.model.AppConstants

class FeedbackEmailClickListener(
	val attachmentList: ArrayList<Attachment>?,
	val context: Context,
	val message: String?
) : DialogInterface.OnClickListener {

	override fun onClick(dialogInterface: DialogInterface?, i: Int) {
		val attachments = ArrayList<Uri>()
		if (attachmentList != null) {
			for (att in attachmentList.indices) {
				attachments.add(attachmentList[att].uri)
			}
		}
		val path = getDebugLogFile()
		// getUriForFile needs this authority to match a FileProvider declared for the app, and the
		// log file must lie under its configured paths, or it throws.
		val uri = FileProvider.getUriForFile(ApplicationClass.instance, "com.zoho.zcaller.provider", path)
		attachments.add(uri)

		val edition = AppConstants.current
		// With no else branch, this when compiles only while DESK and CRM cover every edition
		// value.
		val feedbackEmail: String = when (edition) {
			AppConstants.DESK -> "team-a@feedback.example"
			AppConstants.CRM -> "team-b@feedback.example"
		}
		val subject: String = "ZCaller " + edition.appName + " version " + ApplicationClass.instance.appVersion.value + " on Android - Feedback"
		val data = message.orEmpty()
		var action = Intent.ACTION_SEND_MULTIPLE
		if (attachments.isEmpty()) {
			action = Intent.ACTION_SENDTO
		}
		val intent = Intent(action)
		intent.type = "message/rfc822"
		intent.putExtra(Intent.EXTRA_SUBJECT, subject)
		intent.putExtra(Intent.EXTRA_TEXT, data)
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments)
		intent.type = null
		val emailSelectorIntent = Intent(Intent.ACTION_SENDTO)
		emailSelectorIntent.data = Uri.parse("mailto:")
		// The mailto selector limits resolution to email clients, while the outer intent still
		// carries subject, text, attachments and recipient.
		intent.setSelector(emailSelectorIntent)
		intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(feedbackEmail))
		// Lets the receiving app read the content URIs placed in EXTRA_STREAM.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
		try {
			context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_feedback)))
		} catch (e: ActivityNotFoundException) {
			showToastResource(resId = R.string.enable_any_mail_app)
		}
	}
}
