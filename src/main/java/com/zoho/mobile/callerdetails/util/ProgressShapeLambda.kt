/*
 * When given a Composer, calls StackedCardEdge again with the captured shape, nullable total
 * width, fraction and offset, ignoring its int argument and ORing 0x1 into changed.
 */
package com.zoho.mobile.callerdetails.util

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape

class ProgressShapeLambda(private val receiver: CallLogComposables, private val shape: Shape, private val totalWidth: Int?, private val fraction: Float, private val offset: Float, private val changed: Int) : kotlin.jvm.internal.Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        receiver.StackedCardEdge(shape, totalWidth, fraction, offset, p1, changed or 0x1)
    }
}
