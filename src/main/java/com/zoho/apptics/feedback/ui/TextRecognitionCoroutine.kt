/*
 * Suspends until ML Kit text recognition on the scribbling view's bitmap completes, with
 * TextRecognitionListener resuming the continuation after turning recognized blocks into
 * annotation rectangles.
 */
package com.zoho.apptics.feedback.ui

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal suspend fun TextRecognitionCoroutine(activity: IZAImageAnnotationActivity) {
    // If getBitmap returns null, this continuation is resumed at once without recognition.
    suspendCancellableCoroutine<Unit> { continuation ->
        activity.scribblingView.viewModel.getBitmap()?.let { bitmap ->
            val image = InputImage.fromBitmap(bitmap, 0)
            // DEFAULT_OPTIONS selects the Latin-script recognizer from the imported latin package.
            val detector = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            // A separate completion listener closes the recognizer once processing ends, whatever
            // the outcome.
            detector.process(image).addOnCompleteListener(TextRecognitionListener(continuation, activity))
                .addOnCompleteListener { detector.close() }
        } ?: continuation.resume(Unit)
    }
}
