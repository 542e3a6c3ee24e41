/*
 * Builds an intent to the feedback activity that carries the saved file's Uri, its size and the
 * attachment position. A position of -1 starts a new feedback screen and copies the screen details
 * and file name over. Any other position returns the intent to the caller as an OK result. Either
 * way the progress dialog is dismissed and the annotation screen closes through onBackPressed.
 */
package com.zoho.apptics.feedback.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import java.io.File

suspend fun sendAttachmentCoroutine(
    activity: IZAImageAnnotationActivity,
    fileName: String,
    progressDialog: Dialog,
    file: File
) {
    val intent = Intent(activity, IZAFeedbackActivity::class.java)
    val uri = Uri.fromFile(file)
    intent.setData(uri)
    intent.putExtra(
        "attachmentPosition",
        activity.intent.getIntExtra("attachmentPosition", -1)
    )
    intent.putExtra(
        "fileSize",
        file.length()
    )

    // -1 is the default when the extra is absent, and it is also the value forwarded above, so a
    // new screen receives attachmentPosition -1 as well.
    if (activity.intent.getIntExtra(
            "attachmentPosition",
            -1
        ) == -1
    ) {
        intent.putExtra(
            "orientation",
            activity.intent.getStringExtra("orientation")
        )
        intent.putExtra(
            "type",
            activity.intent.getStringExtra("type")
        )
        intent.putExtra(
            "source",
            activity.intent.getStringExtra("source")
        )
        intent.putExtra(
            "previousScreenName",
            activity.intent.getStringExtra("previousScreenName")
        )
        intent.putExtra(
            "fileName",
            fileName
        )

        activity.startActivity(intent)

    } else {
        activity.setResult(Activity.RESULT_OK, intent)

    }
    if (progressDialog.isShowing)
        progressDialog.dismiss()
    activity.onBackPressed()
}
