/*
 * Finishes the activity only when given true. False leaves the screen open.
 */
package com.zoho.mobile.callerdetails.ui

class FinishOnTrueCallback(
    private val activity: BaseCallDetailsActivity
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        if (p1) {
            activity.finish()
        }
    }
}
