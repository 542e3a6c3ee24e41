/*
 * Serves as an (Int) -> Unit callback that hands each new selected call-provider count, with the
 * held state, to PhoneNumberSettingsContent.setCallProviderCount.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.compose.runtime.q0_2

class CallProviderCountUpdater(
    private val fragment: PhoneNumberSettingsFragment,
    private val selectedCallProviderCount: q0_2<Any?>
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        PhoneNumberSettingsContent.setCallProviderCount(selectedCallProviderCount, count)
    }
}
