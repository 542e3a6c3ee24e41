/*
 * Writes each new F_2 value it receives into textFieldValue.value, replacing the previous value.
 */
package com.zoho.mobile.callerdetails.ui.compose

import androidx.compose.runtime.q0_2
import androidx.compose.ui.text.input.F_2

private class TextFieldValueUpdater(private val textFieldValue: q0_2<F_2>) :
    (F_2) -> Unit {
    override fun invoke(it: F_2) {
        textFieldValue.value = it
    }
}
