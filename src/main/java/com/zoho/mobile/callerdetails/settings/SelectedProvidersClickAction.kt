package com.zoho.mobile.callerdetails.settings

/**
 * The click on the phone-number settings' selected-apps card. This app offers no call or message
 * providers (both sections are empty), so there is no choice to open and the click changes nothing.
 */
class SelectedProvidersClickAction(private val fragment: PhoneNumberSettingsFragment) : () -> Unit {
    override fun invoke() {}
}
