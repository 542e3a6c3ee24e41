/*
 * Opens the platform screen that asks the user to exempt this app from battery optimizations. The
 * app is identified by a package: URI built from the context's package name.
 */
package com.zoho.mobile.callerdetails.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zoho.mobile.callerdetails.util.PermissionUtils
import com.zoho.zcaller.interactor.BetaVersionCheck

class RequestBatteryOptimisationAction(
    private val fragment: BaseCallerIdSettingsFragment
) : () -> Unit {

    override fun invoke() {
        // Set first, so it stays true even when requireContext or startActivity fails.
        fragment.pendingXiaomiRefresh = true
        // Sits outside the try, so a detached fragment throws instead of being caught below.
        val cxt_: Context = fragment.requireContext()
        try {
            val rAction_REQUEST_IGNORE_BATTERY_OPTIMIZATIONSStr =
                "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"
            val intent =
                Intent(rAction_REQUEST_IGNORE_BATTERY_OPTIMIZATIONSStr)
            val packageprefixStr = "package:"
            val URI = Uri.parse(
                packageprefixStr + cxt_.getPackageName()
            )
            intent.setData(URI)
            val intent2: Intent = intent
            // Any exception from launching is swallowed here; the stack trace is printed only on
            // beta builds.
            cxt_.startActivity(intent2)
        } catch (e: Exception) {
            // Reading the lateinit customization throws if it was never initialised
            PermissionUtils.callsAndMessagesCustomization
            if (BetaVersionCheck.isBetaVersion) {
                e.printStackTrace()
            }
        }
    }
}
