package com.zoho.apptics.feedback.ui

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun FaceDetectionCoroutine(activity: IZAImageAnnotationActivity) {
    // If getBitmap returns null, nothing resumes this continuation, and the call stays suspended
    // until cancelled.
    suspendCancellableCoroutine<Unit> { continuation ->
        activity.scribblingView.viewModel.getBitmap()?.let { bitmap ->
            val image = InputImage.fromBitmap(bitmap, 0)
            val detector = FaceDetection.getClient()
            detector.process(image).addOnCompleteListener(FaceDetectionListener(continuation, activity))
        }
    }
}
