/*
 * Click handler that flips the shared checkbox state first and then passes the new value to
 * onClick, so a false state reports true.
 */
package com.zoho.mobile.callerdetails.util

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

class CheckBoxToggleLambda(private val onClick: (Boolean) -> Unit, private val checkBoxState: MutableState<Boolean>) : kotlin.jvm.internal.Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        var checkBoxState by this.checkBoxState
        checkBoxState = checkBoxState.not()
        onClick(checkBoxState)
    }
}
