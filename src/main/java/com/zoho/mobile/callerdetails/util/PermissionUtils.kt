package com.zoho.mobile.callerdetails.util

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import com.zoho.zcaller.interactor.AppInteractor
import com.zoho.zcaller.interactor.BetaVersionCheck
import com.zoho.zcaller.interactor.CallLogManager
import com.zoho.zcaller.interactor.ContactsCustomization
import customization.CallsAndMessagesCustomization
import app.braralix.CallLogPrefs
import java.lang.ref.WeakReference
import versioning.VersionCheck

object PermissionUtils {

    /**
     * SYSTEM_ALERT_WINDOW can't be granted at runtime, so getMissingPermissions checks it through
     * Settings.canDrawOverlays instead.
     */
    val callPermissions = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.PROCESS_OUTGOING_CALLS,
        Manifest.permission.SYSTEM_ALERT_WINDOW
    )

    fun hasPermission(context: Context, permission: String): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    var activityReference: WeakReference<Activity>? = null
    lateinit var context: Application

    /**
     * Each of these throws UninitializedPropertyAccessException if read before it is assigned.
     */
    lateinit var contactsCustomization: ContactsCustomization
    lateinit var reminderCustomization: AppInteractor
    lateinit var missedCallCustomization: AppInteractor
    lateinit var afterActionCustomization: AppInteractor
    lateinit var callLogCustomizationData: AppInteractor
    lateinit var defaultCustomization: AppInteractor
    lateinit var callsAndMessagesCustomization: CallsAndMessagesCustomization
    lateinit var callerIdCustomizationData: AppInteractor

    /** The application once ApplicationClass has handed it in, else null. */
    val application: Application?
        get() = if (::context.isInitialized) context else null
    lateinit var betaVersionCheck: VersionCheck

    /** The caller-ID and call-log screens read their look from the interactors handed in above. */
    val callerDetailsUICustomization: AppInteractor
        get() = callerIdCustomizationData
    val callLogUICustomizationData: AppInteractor
        get() = callLogCustomizationData

    /** Where CallerEventTracker's events go: the default interactor (read first as a set-up check). */
    val eventTrackingListener: AppInteractor
        get() = defaultCustomization

    /**
     * A caller-ID or call-log setting was changed in the settings screens: the permissions that
     * the features now left off no longer need are given back.
     */
    fun notifySettingsChanged() = applyPermissionDefaults()

    /** Saves a finished call against its record and opens the call-log form. */
    val callLogHandler: CallLogManager by lazy { CallLogManager() }

    /**
     * resolveRefs follows references to the final value, whose data is read as an ARGB color. The
     * attribute should resolve to a color.
     */
    @Composable
    fun getThemeColor(attr: Int): Color {
        val value = TypedValue()
        val context = LocalContext.current
        context.theme.resolveAttribute(attr, value, true)
        return Color(value.data)
    }

    /**
     * The same lookup as called from lowered composables, which hand in their composer first:
     * the context is read from the composition the composer belongs to. The colour comes back in
     * the packed form (Color.value) that lowered code passes colours in.
     */
    @OptIn(InternalComposeApi::class)
    fun getThemeColor(composer: Composer?, attr: Int): Long {
        val value = TypedValue()
        val context = composer!!.consume(LocalContext)
        context.theme.resolveAttribute(attr, value, true)
        return Color(value.data).value.toLong()
    }

    /**
     * Returns the denied entries in callPermissions order, with READ_CONTACTS last when requested.
     * An empty list means everything is granted. context must be non-null, since the first runtime
     * check dereferences it.
     */
    fun getMissingPermissions(
        context: Context?,
        shouldEnableContactsPermission: Boolean
    ): ArrayList<String> {
        val permissionsList = ArrayList<String>()
        val allPermissions = callPermissions.toList()
        val existingPermissions = allPermissions as ArrayList<String>

        val permissionsToCheck = if (shouldEnableContactsPermission) {
            existingPermissions + Manifest.permission.READ_CONTACTS
        } else {
            existingPermissions
        }

        permissionsToCheck.forEach { permission ->
            if (permission == Manifest.permission.SYSTEM_ALERT_WINDOW) {
                if (Settings.canDrawOverlays(context).not()) {
                    permissionsList.add(permission)
                }
            } else if (ActivityCompat.checkSelfPermission(context!!, permission) == PackageManager.PERMISSION_DENIED) {
                permissionsList.add(permission)
            }
        }
        return permissionsList
    }

    /**
     * Checks only three of callPermissions, so this can be true while getMissingPermissions still
     * reports PROCESS_OUTGOING_CALLS.
     */
    fun hasAllCallPermissions(context: Context): Boolean {
        return hasPermission(context, Manifest.permission.READ_PHONE_STATE) &&
            hasPermission(context, Manifest.permission.READ_CALL_LOG) &&
            Settings.canDrawOverlays(context)
    }

    /**
     * The package URI opens this app's own overlay page. A failure to start it is swallowed, and
     * the trace is printed only on beta builds.
     */
    fun requestOverlayPermission(context: Context) {
        if (!Settings.canDrawOverlays(context)) {
            try {
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.packageName)
                )
                context.startActivity(intent)
            } catch (ex: Exception) {
                val customization = callsAndMessagesCustomization
                if (BetaVersionCheck.isBetaVersion) ex.printStackTrace()
            }
        }
    }

    /**
     * revokeSelfPermissionOnKill exists from API 33, so older versions keep every permission.
     * Revocation takes effect only once the app's processes are killed. Needs context assigned.
     */
    fun revokePermissions(permissions: Set<String>) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return

        permissions.forEach { permission ->
            context.revokeSelfPermissionOnKill(permission)
        }
    }

    fun applyPermissionDefaults() {
        val activity = CallerIdUtils.hostView
        // Call permissions are given back once caller ID and call logging are both off
        if (CallerIdUtils.isSettingEnabled().not() && CallLogUtils.getCallLogSetting(
                singleSetting = { CallLogPrefs.getPreferences().getBoolean("callLoggingPreference", false) },
                separateSetting = { CallLogPrefs.getPreferences().getBoolean("autoCallLoggingPreference", false) }
            ).not()
        ) {
            val callLogPermissions = setOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.PROCESS_OUTGOING_CALLS
            )

            revokePermissions(callLogPermissions)

            // Logged on every API level, even where nothing was revoked.
            CallerEventTracker.logCallerDetailsEvent(3)
        }

        // A missing key counts as true.
        val allowPhoneBookAccess = CallLogPrefs.getPreferences().getBoolean(
            "showCallerIdForPhoneBookContacts", true
        )
        if (allowPhoneBookAccess) {
            revokePermissions(setOf(Manifest.permission.READ_CONTACTS))
            CallerEventTracker.logCallerDetailsEvent(4)
        }
    }
}
