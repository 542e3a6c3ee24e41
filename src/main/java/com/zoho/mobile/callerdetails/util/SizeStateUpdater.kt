/*
 * Size callback that copies each IntSize it is handed into the held MutableState, keeping only the
 * latest.
 */
package com.zoho.mobile.callerdetails.util

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

class SizeStateUpdater(private val sizeDelegate: MutableState<IntSize>) :
    Function1<IntSize, Unit> {
    override fun invoke(size: IntSize) {
        sizeDelegate.value = size
    }
}
