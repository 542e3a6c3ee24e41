/*
 * Writes the annotated bitmap as a PNG into the cache directory, under the name from the intent's
 * fileName extra. It then switches to the main dispatcher to hand the file to
 * sendAttachmentCoroutine.
 */
package com.zoho.apptics.feedback.ui

import android.app.Dialog
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

suspend fun saveAnnotatedBitmapCoroutine(
    activity: IZAImageAnnotationActivity,
    progressDialog: Dialog
) {

    // A missing fileName extra throws NullPointerException before any file is created.
    val feedbackName = activity.intent.getStringExtra("fileName")!!
    val file = File(activity.cacheDir, feedbackName)
    val bos =
        FileOutputStream(file)
    // PNG is lossless, so the quality value 100 has no effect on the output.
    activity.scribblingView.getBitmapOfZAImageAnnotation().compress(
        Bitmap.CompressFormat.PNG,
        100,
        bos
    )
    bos.flush()
    bos.close()
    withContext(Dispatchers.Main) {
        sendAttachmentCoroutine(activity, feedbackName, progressDialog, file)
    }

}
