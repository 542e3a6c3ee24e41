/*
 * Writes each received checked value into the captured Compose MutableState, which recomposes
 * anything reading it.
 */
package com.zoho.mobile.callerdetails.settings.ui

import androidx.compose.runtime.MutableState

class CheckedStateSetterLambda(
    private val `$checkedState`: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        `$checkedState`.value = checked
    }
}
