/*
 * Supplies the "caller_id" SharedPreferences from PermissionUtils.context in private mode 0,
 * fetched anew on each invoke.
 */
package app.braralix

import android.content.SharedPreferences
import com.zoho.mobile.callerdetails.util.PermissionUtils

/**
 * SharedPreferences accessor for caller-id preferences.
 */
object CallerIdPrefsProvider : () -> SharedPreferences {
    override fun invoke(): SharedPreferences =
            PermissionUtils.context
                    .getSharedPreferences("caller_id", 0)
}
