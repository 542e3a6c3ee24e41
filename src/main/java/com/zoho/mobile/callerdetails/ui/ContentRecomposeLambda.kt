/*
 * Recomposes Content on the captured activity, using the captured changed flags with the lowest
 * bit set. The p2 argument is ignored.
 */
package com.zoho.mobile.callerdetails.ui

import androidx.compose.runtime.Composer

class ContentRecomposeLambda(
    private val tmp0_receiver: BaseCallDetailsActivity,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        tmp0_receiver.Content(p1, changed or 1)
    }
}
