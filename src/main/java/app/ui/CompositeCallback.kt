package app.ui

import app.braralix.CallLogPrefs
import com.zoho.zcaller.ui.LaunchActivity
import com.zoho.zcaller.util.PhonePermissions
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import okhttp3.AsyncDns
import okhttp3.Call
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.ExperimentalOkHttpApi
import java.net.InetAddress

/**
 * Implements several single-method interfaces. Which one is usable depends on the type of target.
 */
class CompositeCallback(
    val target: Any,
    val kind: Int,
) : EventListener.Factory, Dns, ActivityResultCallback<Map<String, Boolean>> {
    // EventListener.asFactory: every call gets the same listener.
    override fun create(call: Call): EventListener = target as EventListener

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalOkHttpApi::class)
    override fun lookup(hostname: String): List<InetAddress> =
        AsyncDns.toDns(*(target as Array<AsyncDns>)).lookup(hostname)

    override fun onActivityResult(result: Map<String, Boolean>) = onPermissionsResult(result)

    @Suppress("UNCHECKED_CAST")
    fun onPermissionsResult(result: Any?) {
        // The map is only read when a setup permission is missing and not all permissions are
        // held. Its keys are then rechecked one by one.
        val map = result as Map<String, *>?
        val activity = target as LaunchActivity
        val setupChecks = PhonePermissions.setupChecks
        for (permission in setupChecks) {
            // DEFAULT_PHONE_APP is listed among the setup checks but is not checked as a runtime
            // permission here. Reaching the end of the loop means every other check passed, so the
            // default dialer role is requested.
            if (!PhonePermissions.isPermissionGranted(activity, permission) &&
                permission != "DEFAULT_PHONE_APP"
            ) {
                if (!PhonePermissions.hasAllPermissions(activity)) {
                    val permissionsToCheck = map!!.keys.toTypedArray()
                    for (permissionsType in permissionsToCheck) {
                        // 0 is PackageManager.PERMISSION_GRANTED. The first denied permission with
                        // no rationale to show stores ShouldShowRationaleDialog and stops. If none
                        // matches, nothing further happens.
                        if (activity.checkSelfPermission(permissionsType) != 0 &&
                            !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionsType)
                        ) {
                            CallLogPrefs.putBoolean("ShouldShowRationaleDialog", true)
                            return
                        }
                    }
                    return
                }
                // The first missing setup permission decides the outcome. If all permissions are
                // already held, the main activity opens and the dialer-role request is skipped.
                activity.openMainActivity()
                return
            }
        }
        PhonePermissions.requestDefaultDialerRole(activity)
    }

    // The datatransport critical sections that the shrinker merged in here (client-metrics load,
    // expired-event cleanup, metrics reset, context scheduling) are the transport runtime's own; it
    // runs them itself, and nothing here creates this class for them.
}
