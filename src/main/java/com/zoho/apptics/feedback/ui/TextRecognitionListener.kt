/*
 * Takes a finished text recognition task and builds one rectangular Path from each recognized text
 * block's bounding box. In portrait it appends those paths to removedAnnotations, and in any other
 * orientation to annotations. It then resumes the suspended coroutine whether or not recognition
 * succeeded.
 */
package com.zoho.apptics.feedback.ui

import android.content.res.Configuration
import android.graphics.Path
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.text.Text
import com.zoho.apptics.core.AppticsUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class TextRecognitionListener(
    private val continuation: CancellableContinuation<Unit>,
    private val activity: IZAImageAnnotationActivity
) : OnCompleteListener<Text> {
    override fun onComplete(task: Task<Text>) {

        if (task.isSuccessful) {
            val text = task.result as Text?
            if (text != null) {
                val paths = ArrayList<Path>()
                // Each block gets one rectangle, not each line or element, so a multi-line block
                // is covered by a single box.
                for (block in text.textBlocks) {
                    val path = Path()
                    path.addRect(
                        block.boundingBox!!.left.toFloat(),
                        block.boundingBox!!.top.toFloat(),
                        block.boundingBox!!.right.toFloat(),
                        block.boundingBox!!.bottom.toFloat(),
                        Path.Direction.CCW
                    )
                    paths.add(path)
                }
                // The screen orientation is read at completion time, which decides the target list
                // for every path in this batch.
                if (AppticsUtils.screenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                    activity.removedAnnotations.addAll(paths)
                } else {
                    activity.annotations.addAll(paths)
                }
            }
        }
        // Resuming outside the success branch keeps a failed or empty recognition from leaving the
        // coroutine suspended.
        continuation.resume(Unit)
    }
}
