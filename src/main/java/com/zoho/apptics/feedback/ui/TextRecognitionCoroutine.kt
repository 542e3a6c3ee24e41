package com.zoho.apptics.feedback.ui

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun TextRecognitionCoroutine(activity: IZAImageAnnotationActivity) {
    // If getBitmap returns null, nothing resumes this continuation, and the call stays suspended
    // until cancelled.
    suspendCancellableCoroutine<Unit> { continuation ->
        activity.scribblingView.viewModel.getBitmap()?.let { bitmap ->
            val image = InputImage.fromBitmap(bitmap, 0)
            val detector = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            detector.process(image).addOnCompleteListener(TextRecognitionListener(continuation, activity))
        }
    }
}
