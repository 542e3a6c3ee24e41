/*
 * Handles button presses on the caller ID permission dialogs, with a fixed action code choosing
 * what the press does to the owning fragment. Codes 0 and 3 end the permission flow, and 1 opens
 * the app's system details page. Code 2 requests call permissions and then overlay permission. Any
 * other code applies scheduled-call defaults before ending the flow.
 */
package app.permissions.dialogs

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.braralix.CallLogPrefs
import com.zoho.mobile.callerdetails.util.CallSettingsHelper
import com.zoho.mobile.callerdetails.util.CallerEventTracker
import com.zoho.mobile.callerdetails.util.PermissionUtils

internal class PermissionDialogClickListener(private val fragment: CallerIdPermissionFragment, private val action: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                fragment.finishPermissionFlow()
                // Fails if the interaction listener was never initialized
                fragment.callerIdFragmentInteractionListener
                dialog.dismiss()
            }
            1 -> {
                fragment.settingsOpenedFromRationale = true
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // fromParts builds a package URI from the fragment's own package name, pointing
                // the details page at this app.
                val uri = Uri.fromParts("package", fragment.requireContext().packageName, null)
                intent.data = uri
                fragment.startActivity(intent)
                dialog.dismiss()
            }
            2 -> {
                // The fragment's limit value is passed as the request code, so results arrive in
                // the fragment's permission callback under that code.
                fragment.requestPermissions(
                    PermissionUtils.callPermissions,
                    fragment.limit
                )
                CallerEventTracker.logCallerIdEvent(15, null)
                PermissionUtils.requestOverlayPermission(fragment.requireContext())
                dialog.dismiss()
            }
            3 -> {
                CallerEventTracker.logCallerIdEvent(16, null)
                fragment.finishPermissionFlow()
                dialog.dismiss()
            }
            else -> {
                CallSettingsHelper.applyScheduledCallDefaults(
                    fragment.requireContext(),
                    fragment.fromCallerIdSettings
                )
                fragment.finishPermissionFlow()
                // Writes the same stored flag as DialogActionListener's battery-optimization
                // handler.
                CallLogPrefs.putBoolean2("callerIdDeviceSpecificPermissionOnBoardDisplayed", true)
            }
        }
    }
}
