/*
 * Forwards each confirmed single tap to the view model, redraws the view and reports the tap as
 * handled.
 */
package com.zoho.apptics.feedback.annotation

import android.view.GestureDetector
import android.view.MotionEvent

internal class ImageAnnotationGestureListener(private val annotation: IZAImageAnnotation) :
    GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        annotation.viewModel.onSingleTapConfirmed(e)
        annotation.invalidate()
        return true
    }
}
