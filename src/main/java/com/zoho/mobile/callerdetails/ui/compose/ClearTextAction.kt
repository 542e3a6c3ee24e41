/*
 * Replaces the held text field value with a newly constructed F_2, and does nothing when the
 * holder is null.
 */
package com.zoho.mobile.callerdetails.ui.compose

import androidx.compose.runtime.q0_2
import androidx.compose.ui.text.input.F_2

private class ClearTextAction(val textFieldValue: q0_2<F_2>?) : () -> Unit {

    override operator fun invoke() {
        textFieldValue?.value = F_2()
    }
}
