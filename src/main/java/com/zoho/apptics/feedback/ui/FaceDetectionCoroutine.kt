/*
 * Suspends the caller until ML Kit face detection on the scribbling view's bitmap finishes, with
 * FaceDetectionListener resuming the continuation after turning faces into annotation rectangles.
 */
package com.zoho.apptics.feedback.ui

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal suspend fun FaceDetectionCoroutine(activity: IZAImageAnnotationActivity) {
    // If getBitmap returns null, this continuation is resumed at once and no detection runs.
    suspendCancellableCoroutine<Unit> { continuation ->
        activity.scribblingView.viewModel.getBitmap()?.let { bitmap ->
            val image = InputImage.fromBitmap(bitmap, 0)
            val detector = FaceDetection.getClient()
            // A second completion listener closes the detector once the task ends, whether or not
            // it succeeded.
            detector.process(image).addOnCompleteListener(FaceDetectionListener(continuation, activity))
                .addOnCompleteListener { detector.close() }
        } ?: continuation.resume(Unit)
    }
}
