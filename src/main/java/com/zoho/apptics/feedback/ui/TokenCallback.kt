package com.zoho.apptics.feedback.ui

import android.graphics.Bitmap

/**
 * Observes the screenshot that the annotation view model loads: once it arrives the annotation
 * view is drawn again with it.
 */
internal class TokenCallback(private val activity: IZAImageAnnotationActivity) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        activity.scribblingView.invalidate()
    }
}
