/*
 * Redraws the permission section for a fixed number and error message, passing the saved change
 * mask with its lowest bit set.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.compose.runtime.Composer

class ErrorMessageComposable(
    private val receiver: BaseCallerIdSettingsFragment,
    private val number: Int,
    private val errorMessage: String,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        BaseCallerIdSettingsFragment.DrawPermissionSection(receiver, number, errorMessage, composer, changed or 1)
    }
}
