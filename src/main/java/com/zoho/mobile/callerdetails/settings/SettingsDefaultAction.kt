package com.zoho.mobile.callerdetails.settings

import com.zoho.mobile.callerdetails.util.CallSettingsHelper

/**
 * Singleton no-argument callback that only calls CallSettingsHelper.applyCallLogDefaults.
 */
object SettingsDefaultAction : () -> Unit {
    override fun invoke() {
        CallSettingsHelper.applyCallLogDefaults()
    }
}
