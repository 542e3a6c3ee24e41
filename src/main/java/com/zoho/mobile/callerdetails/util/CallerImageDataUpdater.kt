/*
 * Writes each received CallerImageData into the held MutableState, overwriting the previous value;
 * the state itself is nullable.
 */
package com.zoho.mobile.callerdetails.util

import androidx.compose.runtime.MutableState
import models.CallerImageData

class CallerImageDataUpdater(private val callerImageData: MutableState<CallerImageData?>) : Function1<CallerImageData, Unit> {
    override fun invoke(it: CallerImageData) {
        callerImageData.value = it
    }
}
