/*
 * Stores the close callback on the activity so it can be called later, then calls a composable
 * with the given composer.
 */
package com.zoho.mobile.callerdetails.ui

import androidx.compose.runtime.Composer

class CloseActionContentLambda(
    private val activity: BaseCallDetailsActivity
) : Function3<() -> Unit, Composer?, Int, Unit> {
    override fun invoke(
        p1: () -> Unit,
        p2: Composer?,
        p3: Int
    ) {
        activity.closeAction = p1
        com.bumptech.glide.d_2.d(null, p2, 0, 1)
    }
}
