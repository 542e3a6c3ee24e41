/*
 * Places outgoing calls and supports them with toasts, an append-only debug log file, date and
 * duration formatting, device-contact search and photo loading, and opening the CRM app. startCall
 * is the call entry point: it rejects blank numbers, airplane mode and an existing multi-call
 * state, then picks a SIM account, either by dialing the single SIM directly or by showing
 * SimSelectionDialog when several SIMs have no default, and otherwise hands off to dialWithAccount
 * and placeCall2. placeCall2 uses TelecomManager when CALL_PHONE is granted and falls back to the
 * dialer otherwise or on error. Each startCall outcome is recorded through trackCallInitialize.
 * Toasts prefer the activity held in PermissionUtils.activityReference and otherwise use
 * PermissionUtils.context; callDeviceContact puts the chosen contact in CallManager.cachedContact
 * before the call starts.
 */
package com.zoho.zcaller.util

import calls.model.ContactNumber
import model.CrmApp
import calls.model.DeviceContact
import calls.model.NetworkState
import constants.SyncMode

import app.ui.actions.CallbackAction
import app.tasks.SwitchTask

import app.analytics2.ActionInfo
import analytics.CallStatus
import analytics.DefaultAction
import app.analytics2.ModuleTracker

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.provider.Settings
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.SubscriptionManager
import android.widget.Toast

import androidx.compose.ui.window.M
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.d_2
import com.zoho.zcaller.ui.screen.showComposeDialog
import com.zoho.mobile.callerdetails.ui.compose.AlertButton
import com.zoho.mobile.callerdetails.util.CallerIdUtils
import com.zoho.mobile.callerdetails.util.PermissionUtils
import com.zoho.zcaller.ApplicationClass
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.R
import com.zoho.zcaller.incall.CallManager
import com.zoho.zcaller.ui.BaseComposeActivity
import com.zoho.zcaller.ui.SimSelectionDialog

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.lang.ref.Reference
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds no state of its own; everything it reads lives in ApplicationClass.instance,
 * PermissionUtils, CallManager, CrmApp and BraraLix.
 */
object CallHelper {

    // ── Telecom / call ────────────────────────────────────────────────
    fun placeCall2(
        context: Context,
        phoneNumber: String,
        phoneAccount: PhoneAccountHandle?
    ) {
        // Uri.fromParts encodes the number as the scheme-specific part, so characters such as '#'
        // stay in the number instead of becoming a fragment.
        val uri = Uri.fromParts(PhoneAccount.SCHEME_TEL, phoneNumber, null)
        val hasCallPermission = ContextCompat.checkSelfPermission(
            context, Manifest.permission.CALL_PHONE
        ) == PackageManager.PERMISSION_GRANTED

        // TelecomManager.placeCall needs CALL_PHONE, so without it the dialer opens prefilled and
        // the user confirms the call there.
        if (!hasCallPermission) {
            startDialer(context, uri, phoneAccount)
            return
        }

        try {
            // The bundle carries an account only when one is given; an empty bundle leaves the
            // account choice to the system.
            val extras = Bundle().apply {
                phoneAccount?.let { putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, it) }
            }
            val telecomManager =
                context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            telecomManager.placeCall(uri, extras)
        } catch (e: Exception) {
            logException(e)
            startDialer(context, uri, phoneAccount)
        }
    }

    fun startDialer(context: Context, uri: Uri, phoneAccount: PhoneAccountHandle?) {
        // ACTION_DIAL needs no permission and only prefills the number; FLAG_ACTIVITY_NEW_TASK
        // lets a non-Activity context such as the application start it.
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = uri
            phoneAccount?.let { putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, it) }
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Runs the CRM sync (user profile, call settings and preferences, module and field metadata)
     * on an IO coroutine; onCompleted gets its result on the main thread.
     */
    fun sync(mode: SyncMode, onCompleted: (NetworkState) -> Unit) {
        // Each call creates a new CoroutineScope, so the sync is not cancelled when a screen goes
        // away.
        CoroutineScope(Dispatchers.IO).launch { CrmSyncCoroutine.runSync(onCompleted) }
    }

    fun logIfNonNull(message: String?) {
        if (message != null) {
            // Beta-build check only; nothing is written
            "1.1".contains("beta")
        }
    }

    fun checkNetworkAsync(action: ActionInfo, onResult: (NetworkState) -> Unit) {
        // Both the offline path and the probed path report through this wrapper, so onResult is
        // reached through CallbackAction in every case.
        val callback = CallbackAction(action, 11, onResult)

        // When the quick local check fails, the result goes out at once on the caller's thread;
        // otherwise NetworkStateChecker.check runs and reports from the IO coroutine.
        if (!isNetworkConnected()) {
            callback(NetworkState.NO_NETWORK)
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            callback(NetworkStateChecker.check())
        }
    }

    fun isNetworkConnected(): Boolean {
        val connectivityManager = ApplicationClass.instance.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager

        // activeNetworkInfo is null with no active network, which yields false; a network that is
        // still connecting already counts as connected.
        val activeNetwork = connectivityManager.activeNetworkInfo
        return activeNetwork?.isConnectedOrConnecting == true
    }

    fun showNetworkStateToast(state: NetworkState) {
        // Branches on the ordinal, so the order of the NetworkState constants decides which
        // message is shown; reordering the enum changes the mapping.
        when (state.ordinal) {
            0 -> showToastResource(2132017844)
            1 -> showToastResource(2132017828)
            2 -> showToastResource(2132017843)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // ── Toast ─────────────────────────────────────────────────────────

    fun showToast(message: String) {
        // The activity is held by a reference that may be empty or cleared; in that case the toast
        // falls back to the context stored in PermissionUtils.
        val currentActivity: Activity? = PermissionUtils.activityReference?.get()
        if (currentActivity == null) {
            Toast.makeText(PermissionUtils.context, message, Toast.LENGTH_SHORT).show()
            return
        }
        
        Toast.makeText(currentActivity, message, Toast.LENGTH_SHORT).show()
    }

    fun trackCallInitialize(
        action: ActionInfo,
        source: ActionInfo,
        subAction: ActionInfo,
        status: CallStatus
    ) {
        // Field mapping: status goes to the category, source to the action, subAction to the extra
        // and action to the item, under the fixed screen "CALL_INITIALIZE".
        val tracker = ModuleTracker(2)
        tracker.updateEvent(
            screen = "CALL_INITIALIZE",
            categoryName = status.value,
            action = source.value,
            label = "CLICK",
            extra = subAction.value,
            subItem = tracker.moduleName,
            item = action.value
        )
        tracker.dispatch()
    }

    fun postToast(resId: Int, vararg args: Any?) {
        // The text is formatted on the calling thread, and the toast is posted to the main looper
        // through SwitchTask, so this can be called from background threads.
        val text = ApplicationClass.instance.getString(resId, *args)
        Handler(Looper.getMainLooper()).post(SwitchTask(text, 21))
    }


    /**
     * The map is rendered with its toString, so a null map appears as "null".
     */
    fun logWithData(message: String, data: Map<*, *>?) {
        writeDebugLog("$message :: data - $data")
    }

    fun writeDebugLog(message: String) {
        logIfNonNull("1.1")
        try {
            // getDebugLogFile creates the file with a header on first use; each entry is then
            // appended as a blank-line-separated device-time line followed by the message.
            val logFile = getDebugLogFile()
            val timestamp = "\n\nDevice Time :: ${currentDeviceTime()}\n"
            // use closes the stream even when write throws; toByteArray encodes in UTF-8.
            FileOutputStream(logFile, true).use { out ->
                out.write((timestamp + message).toByteArray())
            }
        } catch (e: Exception) {
            // Write failures are swallowed, so logging never throws into the caller.
            logIfNonNull("Failed to append to log file: ${e.message}")
        }
    }

    fun getDebugLogFile(): File {
        val context = ApplicationClass.instance
        // The file lives in cacheDir, which the system may clear; the next call then recreates it
        // with a fresh header.
        val logFile = File(context.cacheDir, "debug_logs.txt")
        if (!logFile.exists()) {
            try {
                logFile.createNewFile()
                val header = "LOG FILE CREATED AT: ${CallHelper.currentDeviceTime()}"
                // This stream does not append, which is acceptable only because the file has just
                // been created.
                FileOutputStream(logFile).use { it.write(header.toByteArray()) }
            } catch (e: Exception) {
                logIfNonNull(e.message)
            }
        }
        return logFile
    }

    fun currentDeviceTime(): String {
        val currentTimeMillis = System.currentTimeMillis()
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe,
        // across threads.
        val format: DateFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.getDefault())
        format.timeZone = TimeZone.getDefault()
        return format.format(Date(currentTimeMillis))
    }

    fun getResourceString(resId: Int): String =
        ApplicationClass.instance.getString(resId)

    /**
     * The formatter uses the default locale and default time zone.
     */
    fun formatDate(timestamp: Long, pattern: String): String {
        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        return sdf.format(Date(timestamp))
    }

    fun formatDuration(durationSeconds: Int): String {
        return try {
            // Worked examples: 45 gives "00:45"; 125 gives 2 minutes and 5 seconds, "02:05"; 3725
            // gives "62:05", because there is no hours field.
            if (durationSeconds < 60) {
                "00:${durationSeconds.padTwoDigits()}"
            } else {
                val minutes = durationSeconds / 60
                val seconds = durationSeconds % 60
                "${minutes.padTwoDigits()}:${seconds.padTwoDigits()}"
            }
        } catch (e: Exception) {
            logException(e)
            "00:00"
        }
    }

    /**
     * Values 0 to 9 get a leading zero, so 7 becomes "07"; 10 and above are left unchanged.
     */
    fun Int.padTwoDigits(): String = if (this < 10) "0$this" else "$this"

    fun logException(e: Exception) {
        // Stack traces are printed only when the version string contains "beta".
        if ("1.1".contains("beta")) e.printStackTrace()
    }

    fun openUrl(context: Context, url: String) {
        try {
            // The intent has no FLAG_ACTIVITY_NEW_TASK, so the context is expected to be an
            // Activity; when no app handles the URL, a toast is shown instead.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            showToastResource(R.string.no_app)
        }
    }

    fun openCrmApp(action: ActionInfo, moduleName: String, crmAppData: String) {
        val tracker = ModuleTracker(moduleName, 4)
        val app = ApplicationClass.instance
        // The deep link, which carries the org id, ZUID and app domain, goes only to a CRM app
        // signed with the same key. A missing package does not report SIGNATURE_MATCH either, so
        // it takes the store branch.
        val signatureMatch = app.packageManager.checkSignatures(
            app.packageName, CrmApp.current.packageName
        ) == PackageManager.SIGNATURE_MATCH
        val outcome = if (signatureMatch) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // crmAppData is inserted raw into the query, so it must already be encoded
                // key=value pairs; a missing preference appears as the text "null".
                data = Uri.parse(
                    "examplecrm://?$crmAppData&orgId=${BraraLix.orgId}" +
                            "&zuid=${BraraLix.preferences().getString("ZUID", null)}" +
                            "&appdomain=${BraraLix.preferences().getString("VERTICAL_APP_DOMAIN", null)}"
                )
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                // setPackage keeps any other app that handles the scheme from receiving these
                // identifiers.
                setPackage(CrmApp.current.packageName)
            }
            app.startActivity(intent)
            "SUCCESS"
        } else {
            val packageName = CrmApp.current.packageName
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            // Without a store app to resolve the market: link, a toast is shown; the outcome is
            // "FAILURE" on both of these paths.
            if (intent.resolveActivity(app.packageManager) != null) app.startActivity(intent)
            else showToastResource(R.string.app_not_available)
            "FAILURE"
        }
        tracker.updateEvent(
            screen = "CRM_APP",
            categoryName = outcome,
            action = action.value,
            label = "CLICK",
            subItem = tracker.moduleName
        )
        tracker.dispatch()
    }

    fun callDeviceContact(context: Context, phoneNumber: String, deviceContact: DeviceContact, resultAction: ActionInfo, vertical: ActionInfo, horizontal: ActionInfo) {
        // The contact is cached under the formatted number before dialing, so it is already in
        // CallManager when the call begins. The three ActionInfo arguments pass positionally into
        // startCall's vertical, horizontal and subAction.
        CallManager.cachedContact = Pair(CallerIdUtils.formatNumber(phoneNumber, true), deviceContact)
        startCall(context, phoneNumber, resultAction, vertical, horizontal)
    }

    fun startCall(
        context: Context,
        phoneNumber: String,
        vertical: ActionInfo,
        horizontal: ActionInfo,
        subAction: ActionInfo = DefaultAction,
        callBack: ((Boolean) -> Unit)? = null
    ) {
        // The checks run in this order; each failed check posts a toast, records FAILURE, reports
        // false to callBack and stops.
        if (phoneNumber.isBlank()) {
            postToast(R.string.missing_number)
            trackCallInitialize(vertical, horizontal, subAction, CallStatus.FAILURE)
            callBack?.invoke(false); return
        }

        // AIRPLANE_MODE_ON defaults to 0 when unset, which is read as "off".
        if (Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0) {
            postToast(R.string.cannot_call_in_airplane_mode)
            trackCallInitialize(vertical, horizontal, subAction, CallStatus.FAILURE)
            callBack?.invoke(false); return
        }

        // One existing visible call still allows a new call; only two or more block it.
        if (CallManager.getVisibleCalls().size > 1) {
            postToast(R.string.ongoingCall_overlay_alert)
            trackCallInitialize(vertical, horizontal, subAction, CallStatus.FAILURE)
            callBack?.invoke(false); return
        }

        // SIM-backed accounts that can place calls
        val accounts: List<PhoneAccountHandle> =
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Without READ_PHONE_STATE the list is empty, so the call goes out with a null
                // account and the system picks one.
                emptyList()
            } else {
                try {
                    val manager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
                    // Only SIM subscription accounts are kept, so call-capable accounts without
                    // CAPABILITY_SIM_SUBSCRIPTION are never offered.
                    manager.callCapablePhoneAccounts.filter { handle ->
                        manager.getPhoneAccount(handle)?.hasCapabilities(PhoneAccount.CAPABILITY_SIM_SUBSCRIPTION) == true
                    }
                } catch (e: Exception) {
                    logException(e)
                    emptyList()
                }
            }

        // With exactly one SIM, that account is used directly and no dialog is shown.
        if (accounts.size == 1)
            return dialWithAccount(context, phoneNumber, callBack, vertical, horizontal, subAction, accounts[0])

        // The dialog appears only for two or more SIMs when no default voice subscription is set;
        // with a default SIM, the null-account path lets the system use it.
        if (accounts.size > 1 && SubscriptionManager.getDefaultVoiceSubscriptionId() == SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
            val activity = getCurrentActivity(context)
            // Showing a DialogFragment needs a FragmentActivity that is still alive.
            if (activity is FragmentActivity && !activity.isFinishing && !activity.isDestroyed) {
                val fm = activity.supportFragmentManager
                // Showing after the state is saved would throw IllegalStateException; the tag
                // lookup keeps repeated taps from stacking a second dialog.
                if (!fm.isStateSaved && fm.findFragmentByTag("SimSelectionDialog") == null) {
                    SimSelectionDialog().apply {
                        // Passing the number and accounts as arguments lets the dialog get them
                        // back after it is recreated.
                        arguments = Bundle().apply {
                            putString("phoneNumber", phoneNumber)
                            putParcelableArrayList("simAccounts", ArrayList(accounts)) }
                    }.show(fm, "SimSelectionDialog")
                    // On this path SUCCESS is recorded when the dialog opens, and callBack is not
                    // invoked.
                    trackCallInitialize(vertical, horizontal, subAction, CallStatus.SUCCESS)
                    return
                }
            }
        }
        // This is reached with no SIM accounts, with a default SIM set, or when the dialog could
        // not be shown.
        dialWithAccount(context, phoneNumber, callBack, vertical, horizontal, subAction, null)
    }

    fun dialWithAccount(
        context: Context,
        phoneNumber: String,
        callBack: ((Boolean) -> Unit)?,
        vertical: ActionInfo,
        horizontal: ActionInfo,
        subAction: ActionInfo,
        account: PhoneAccountHandle?
    ) {
        // SUCCESS and true are reported after placeCall2 even when it fell back to the dialer.
        placeCall2(context, phoneNumber, account)
        trackCallInitialize(vertical, horizontal, subAction, CallStatus.SUCCESS)
        callBack?.invoke(true)
    }


    fun getCurrentActivity(context: Context?): Activity? {
        // Resolution order: the given context if it is an Activity, then the referenced activity,
        // then PermissionUtils.context if that is an Activity; otherwise null.
        if (context is Activity) return context

        val weakRef: Reference<Activity>? = PermissionUtils.activityReference
        val resolvedActivity: Activity? = weakRef?.get()
        val activityOrApp: Context = resolvedActivity ?: PermissionUtils.context
        return if (activityOrApp is Activity) activityOrApp else null
    }


    fun showSignOutDialog(
        appCompatActivity: BaseComposeActivity,
        signOutButton: AlertButton,
        onDismiss: () -> Unit
    ) {
        // The dialog's close action (it) closes the dialog and then runs onDismiss.
        showComposeDialog(
            appCompatActivity,
            M(1, true, true, true).real,
            onDismiss
        ) {
            // The sign-out dialog content is wrapped in MyTheme.
            MyTheme {
                IamSignOutDialog(
                    onDismiss = it,
                    signOutButton = signOutButton,
                )
            }
        }
    }

    fun searchContacts(query: String?, fuzzyMatch: Boolean): ArrayList<DeviceContact> {
        val contacts = ArrayList<DeviceContact>()
        try {
            // A null query lists every phone contact row without a filter.
            val cursor: Cursor? = if (query == null) {
                ContactLookup.queryPhoneContacts()
            } else {
                // The query is wrapped in LIKE wildcards: "55" becomes "%55%". Any '%' or '_' in
                // the query also acts as a wildcard.
                val pattern = "%$query%"
                val filter = ContactLookup.buildDigitLikePattern(query)
                // Argument counts match the placeholders: display_name plus one data1 test takes 2
                // values; with a digit filter it takes 4, ordered name, data1, data1 with the
                // filter, data4.
                val where = if (filter == null) {
                    "data1 LIKE ?" to arrayOf(pattern, pattern)
                } else {
                    "data1 LIKE ? OR data1 LIKE ? OR data4 LIKE ?" to
                            arrayOf(pattern, pattern, filter, pattern)
                }
                ContactLookup.queryPhoneContacts(selection = "display_name LIKE ? OR ${where.first}", selectionArgs = where.second)
            }

            // The cursor columns are read by position as id 0, name 1, number 2, type 3, label 4,
            // so queryPhoneContacts must return them in this order.
            cursor?.use { c ->
                while (c.moveToNext()) {
                    val id = c.getString(0)
                    // With fuzzyMatch, rows of the same contact are merged by a linear search over
                    // the list so far. Without it, each phone row becomes its own DeviceContact,
                    // so a contact with two numbers appears twice.
                    val contact = if (fuzzyMatch) contacts.find { it.contactId == id } else null
                    val phoneNumber = ContactNumber(
                        label = getPhoneLabel(c),
                        type = c.getInt(3),
                        number = c.getString(2)
                    )

                    if (contact != null) {
                        // += builds a new list and reassigns contactDetails on the existing
                        // contact.
                        contact.contactDetails += phoneNumber
                    } else {
                        contacts.add(
                            DeviceContact(
                                contactId = id,
                                displayName = c.getString(1),
                                contactDetails = listOf(phoneNumber)
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // On failure, the contacts collected before the error are still returned.
            logException(e)
        }
        return contacts
    }

    fun getPhoneLabel(cursor: Cursor): String {
        val typeInt = cursor.getInt(3)
        // Column 4 holds the custom label text; it is null when the column is null.
        val labelInt = if (!cursor.isNull(4)) cursor.getString(4) else null

        // TYPE_CUSTOM and any unlisted type use the custom label, or "" when there is none.
        return when (typeInt) {
            ContactsContract.CommonDataKinds.Phone.TYPE_HOME -> "Home"
            ContactsContract.CommonDataKinds.Phone.TYPE_WORK -> "Work"
            ContactsContract.CommonDataKinds.Phone.TYPE_OTHER -> "Other"
            ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM -> labelInt ?: ""
            ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE -> "Mobile"
            ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK -> "Work Fax"
            ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME -> "Home Fax"
            ContactsContract.CommonDataKinds.Phone.TYPE_PAGER -> "Pager"
            ContactsContract.CommonDataKinds.Phone.TYPE_CALLBACK -> "Callback"
            ContactsContract.CommonDataKinds.Phone.TYPE_CAR -> "Car"
            ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN -> "Company Main"
            ContactsContract.CommonDataKinds.Phone.TYPE_ISDN -> "ISDN"
            ContactsContract.CommonDataKinds.Phone.TYPE_MAIN -> "Main"
            ContactsContract.CommonDataKinds.Phone.TYPE_OTHER_FAX -> "Other Fax"
            ContactsContract.CommonDataKinds.Phone.TYPE_RADIO -> "Radio"
            ContactsContract.CommonDataKinds.Phone.TYPE_TELEX -> "Telex"
            ContactsContract.CommonDataKinds.Phone.TYPE_TTY_TDD -> "TTY/TDD"
            ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE -> "Work Mobile"
            ContactsContract.CommonDataKinds.Phone.TYPE_WORK_PAGER -> "Work Pager"
            ContactsContract.CommonDataKinds.Phone.TYPE_ASSISTANT -> "Assistant"
            ContactsContract.CommonDataKinds.Phone.TYPE_MMS -> "MMS"

            else -> labelInt ?: ""
        }
    }

    fun loadContactPhoto(resolver: ContentResolver, contactId: String): Bitmap? {
        // Non-numeric ids and "-1" return null before any lookup.
        if (contactId.toLongOrNull() == null || contactId == "-1") return null
        val contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId.toLong())
        var input: InputStream? = null
        var bitmap: Bitmap? = null

        try {
            // The high-resolution photo is preferred; with no photo the stream is null and the
            // function returns null.
            input = ContactsContract.Contacts.openContactPhotoInputStream(resolver, contactUri, true) ?: return bitmap
            bitmap = BitmapFactory.decodeStream(input)
        } catch (e: Exception) {
            logException(e)
        } finally {
            // The stream is closed whether decoding succeeded or threw.
            input?.close()
        }
        return bitmap
    }

    /**
     * Unlike postToast, this shows the toast on the calling thread, which therefore needs a
     * Looper, normally the main thread.
     */
    fun showToastResource(resId: Int, vararg args: Any?) =
        showToast(ApplicationClass.instance.getString(resId, *args))

    /**
     * The device contact's name for a call's tel: handle; the number itself when no contact has
     * it, and "" without a handle.
     */
    fun getContactName(handle: Uri?): String {
        // For a handle "tel:+15551234", schemeSpecificPart is "+15551234".
        val number = handle?.schemeSpecificPart
        if (number.isNullOrEmpty()) return ""
        return ContactLookup.lookupContact(number, null, null).displayName
    }
}
