/*
 * Takes a finished face detection task and turns each face's bounding box into a rectangular Path.
 * It appends those paths to the activity's removedAnnotations list in portrait and to annotations
 * in any other orientation. It then resumes the waiting coroutine, whether the task succeeded,
 * failed or returned null.
 */
package com.zoho.apptics.feedback.ui

import android.content.res.Configuration
import android.graphics.Path
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.face.Face
import com.zoho.apptics.core.AppticsUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class FaceDetectionListener(
    private val continuation: CancellableContinuation<Unit>,
    private val activity: IZAImageAnnotationActivity
) : OnCompleteListener<List<Face>> {
    override fun onComplete(task: Task<List<Face>>) {

        if (task.isSuccessful) {
            val faces = task.result as List<Face>?
            if (faces != null) {
                val paths = ArrayList<Path>()
                for (face in faces) {
                    val path = Path()
                    // A box with left 10, top 20, right 110 and bottom 140 becomes a 100 by 120
                    // rectangle path at that position.
                    path.addRect(
                        face.boundingBox.left.toFloat(),
                        face.boundingBox.top.toFloat(),
                        face.boundingBox.right.toFloat(),
                        face.boundingBox.bottom.toFloat(),
                        Path.Direction.CCW
                    )
                    paths.add(path)
                }
                // The screen orientation is read when detection completes, not when it was
                // started.
                if (AppticsUtils.screenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                    activity.removedAnnotations.addAll(paths)
                } else {
                    activity.annotations.addAll(paths)
                }
            }
        }
        // This call sits outside the success branch so that a failed task still lets the suspended
        // coroutine continue, and it runs once per listener, since resuming twice would throw.
        continuation.resume(Unit)
    }
}
