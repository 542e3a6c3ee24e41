/*
 * Re-invokes SectionHeader with the captured text and color when given a Composer, passing
 * defaultBits unchanged and ORing 0x1 into changed; the incoming int is ignored.
 */
package com.zoho.mobile.callerdetails.util

import androidx.compose.runtime.Composer

class TextBackgroundLambda(private val receiver: CallLogComposables, private val text: String, private val backgroundColor: Long, private val changed: Int, private val defaultBits: Int) : kotlin.jvm.internal.Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        receiver.SectionHeader(text, backgroundColor, p1, changed or 0x1, defaultBits)
    }
}
