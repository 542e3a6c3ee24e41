package com.zoho.apptics.feedback.annotation

// The annotation view model is built with the annotation action under these names.
typealias IZAImageAnnotationAction = FeedbackAnnotation
typealias IZAImageAnnotationActionImpl = FeedbackAnnotationImpl

/**
 * Told when the smart mask is switched on or off, with the display metrics it is laid out for.
 */
fun interface SmartMaskListener {
    fun onSmartMaskChanged(applied: Boolean, source: android.util.DisplayMetrics)
}

/**
 * The attributes the annotation view reads from its theme: the colour its marks are drawn in.
 */
internal object ImageAnnotationStyleable {
    val attrs = intArrayOf(android.R.attr.colorAccent)
}
