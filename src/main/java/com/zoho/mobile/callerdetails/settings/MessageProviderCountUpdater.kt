/*
 * Serves as an (Int) -> Unit callback that hands each new selected message-provider count, with
 * the held state, to PhoneNumberSettingsContent.setMessageProviderCount.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.compose.runtime.q0_2

class MessageProviderCountUpdater(
    private val fragment: PhoneNumberSettingsFragment,
    private val selectedMessageProviderCount: q0_2<Any?>
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        PhoneNumberSettingsContent.setMessageProviderCount(selectedMessageProviderCount, count)
    }
}
