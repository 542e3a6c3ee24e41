/*
 * Wraps an image annotation activity as a no-argument function that finishes it.
 */
package com.zoho.apptics.feedback.ui

internal class ActivityFinisherLambda(private val activity: IZAImageAnnotationActivity):Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }

}
