/*
 * Draws the activity's DetailsScreen with a fixed changed value of 8, ignoring the p2 it receives.
 */
package com.zoho.mobile.callerdetails.ui

import androidx.compose.runtime.Composer

class ContentLambda(
    private val activity: BaseCallDetailsActivity
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        p1: Composer?,
        p2: Int
    ) = activity.DetailsScreen(p1, 8)
}
