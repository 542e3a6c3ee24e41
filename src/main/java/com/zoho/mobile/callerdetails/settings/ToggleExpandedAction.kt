/*
 * Flips the boolean held in the expanded state, so each call alternates it.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.compose.runtime.MutableState

class ToggleExpandedAction(private val expandedState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expandedState.value = !expandedState.value
    }
}
