/*
 * Captures the arguments of receiver.ActionBar so it can be called later as a two-argument
 * function of a Composer and an Int.
 */
package com.zoho.mobile.callerdetails.util

import androidx.compose.runtime.Composer
import models.PrimaryButtonData

class ActionsSectionLambda(private val receiver: CallLogComposables, private val primaryButton: PrimaryButtonData, private val moreItems: List<PrimaryButtonData>, private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(
        topStart: Composer,
        int: Int,
    ) {
        // The Int argument is unused; the stored changed flags go on with bit 0 set.
        receiver.ActionBar(primaryButton, moreItems, topStart, changed or 1)
    }
}
