/*
 * Shows the calls-and-messages settings list in a ComposeView and tracks whether drawing over
 * other apps and notifications are both allowed. overlayPermissionState is true while either is
 * missing. It is first computed when the fragment is constructed. requestOverlayPermission opens
 * the system overlay settings page for this package under request code 1001. The state is read
 * again from the system when that page returns. onViewCreated shows the up arrow, logs event 1,
 * marks the screen as accessed, and sets the themed Compose content.
 */
package com.zoho.mobile.callerdetails.settings

import com.zoho.zcaller.util.MyTheme
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.zoho.mobile.callerdetails.util.CallerEventTracker
import com.zoho.mobile.callerdetails.util.PermissionUtils
import app.braralix.CallLogPrefs

class CallsAndMessagesSettingsFragment : Fragment() {

    val customization = PermissionUtils.callsAndMessagesCustomization
    /**
     * True while the overlay permission or notifications are missing. It is computed at
     * construction and refreshed when the overlay permission page returns.
     */
    val overlayPermissionState = MutableLiveData(
        !(Companion.canDrawOverlays() && Companion.hasRequiredPermissions())
    )

    companion object {
        // onActivityResult matches on this code to know that the result came from the overlay
        // settings page.
        private const val REQUEST_CODE_OVERLAY_PERMISSION = 1001
        // Both checks use PermissionUtils.context, not the fragment's context. This lets the field
        // initializer call them at construction, before the fragment is attached.
        fun canDrawOverlays() = Settings.canDrawOverlays(PermissionUtils.context)
        fun hasRequiredPermissions() =
            NotificationManagerCompat.from(PermissionUtils.context)
                .areNotificationsEnabled()

        // The "package:" URI opens the overlay settings page directly at this app's entry.
        fun requestOverlayPermission(fragment: CallsAndMessagesSettingsFragment) {
            val intent =
                Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${fragment.requireContext().packageName}")
                )
            fragment.startActivityForResult(intent, REQUEST_CODE_OVERLAY_PERMISSION)
        }
    }

    /**
     * The state is read again from the system instead of from resultCode. For example, if the
     * overlay is now allowed but notifications are still off, the state stays true.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_OVERLAY_PERMISSION) {
            overlayPermissionState.value = !(canDrawOverlays() && hasRequiredPermissions())
            if (canDrawOverlays()) {
                customization.apply { }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout must contain composeViewParent for the settings list to appear.
        return inflater.inflate(R.layout.settings_compose_parent_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        CallerEventTracker.logCallsAndMessagesEvent(1)
        CallLogPrefs.putBoolean("callsAndMessagesSettingsScreenAccessed", true)
        if (canDrawOverlays() && hasRequiredPermissions()) {
            customization.apply { }
        }
        // If the view is not found, the safe call skips setContent and the screen stays empty.
        view.findViewById<ComposeView>(R.id.composeViewParent)
            ?.setContent {
                MyTheme {
                    // SettingsListComposable is constructed and then invoked as a function,
                    // emitting the list inside MyTheme.
                    SettingsListComposable(fragment = this)()
                }
            }
    }
}
