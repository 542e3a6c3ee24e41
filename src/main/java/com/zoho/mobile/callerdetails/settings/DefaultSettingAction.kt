/*
 * Singleton no-argument callback whose only work is calling
 * CallSettingsHelper.applyCallerIdDefaults.
 */
package com.zoho.mobile.callerdetails.settings

import com.zoho.mobile.callerdetails.util.CallSettingsHelper

object DefaultSettingAction : () -> Unit {
    override fun invoke() {
        CallSettingsHelper.applyCallerIdDefaults()
    }
}
