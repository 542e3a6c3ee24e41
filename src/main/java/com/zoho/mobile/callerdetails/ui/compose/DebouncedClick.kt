/*
 * Forwards a click only when more than debounceTime milliseconds have passed since the last
 * accepted click, whose time sits in a shared LongRef.
 */
package com.zoho.mobile.callerdetails.ui.compose

import kotlin.jvm.internal.Ref

internal class DebouncedClick(
    private val lastClickTime: Ref.LongRef,
    private val debounceTime: Long,
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // The comparison is strict: with 500 and a last time of 1000, a click at 1500 is dropped
        // and one at 1501 passes; dropped clicks leave the time unchanged.
        if (currentTime - lastClickTime.element > debounceTime) {
            lastClickTime.element = currentTime
            onClick()
        }
    }
}
