/*
 * Gives the caller-details screens a lazily filled phone-brand lookup, HTML-to-text conversion,
 * AlertDialog styling and writers that reset call-log, caller-ID and reminder flags through
 * CallLogPrefs. The main path is applyScheduledCallDefaults: for a non-business account with every
 * call permission granted, it writes the caller-ID defaults and then the call-log defaults. Both
 * writers read lateinit properties of PermissionUtils, so those must be assigned before either
 * runs.
 */
package com.zoho.mobile.callerdetails.util

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zoho.mobile.callerdetails.R
import com.zoho.zcaller.BraraLix
import app.braralix.CallLogPrefs
import java.util.HashMap

object CallSettingsHelper {

    /**
     * Empty until the first getBrandName call. getBrandNames hands out this same mutable map, and
     * any entry already in it makes getBrandName skip adding the five defaults.
     */
    private val brandNames: HashMap<String, String> = hashMapOf()

    fun getBrandNames() = brandNames

    // Brand names are filled on first lookup; an unknown key throws
    fun getBrandName(key: String): String {
        // A non-empty map counts as filled, so getBrandName("oppo") returns "Oppo" without writing
        // the entries again.
        if (brandNames.isNotEmpty()) return getBrandNames()[key]!!

        brandNames["xiaomi"] = "Xiaomi"
        brandNames["oppo"] = "Oppo"
        brandNames["vivo"] = "Vivo"
        brandNames["realme"] = "Realme"
        brandNames["oneplus"] = "OnePlus"

        return getBrandNames()[key]!!
    }

    /**
     * Compact mode separates block elements with a single newline instead of a blank line.
     */
    fun toSpanned(text: String): Spanned =
        Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)

    /**
     * Requires PermissionUtils.callsAndMessagesCustomization to be assigned, because reading an
     * unset lateinit throws. The result comes from BraraLix alone.
     */
    fun isCallsAndMessagesEnabled(): Boolean {
        val callsAndMessagesCustomization = PermissionUtils.callsAndMessagesCustomization
        return BraraLix.isAutoLogSupported
    }

    /**
     * Overwrites every call log flag. Form, prompt and missed-call values come from BraraLix,
     * and missing keys give false, false and true. The rest are fixed.
     */
    fun applyCallLogDefaults() {
        val callLogFormPreference: Boolean = BraraLix.prefs.getBoolean(
            "CALL_LOG_FORM_DEFAULT_VALUE", false
        )
        val callLogPromptPreference: Boolean = BraraLix.prefs.getBoolean(
            "CALL_PROMPT_DEFAULT_VALUE", false
        )
        val callLogCustomization = PermissionUtils.callLogCustomizationData
        val missedCallLogPreference: Boolean = BraraLix.prefs.getBoolean(
            "MISSED_CALL_LOG_DEFAULT_VALUE", true
        )
        val afterActionCustomization = PermissionUtils.afterActionCustomization

        CallLogPrefs.putBoolean2("callLoggingPreference", true)
        CallLogPrefs.putBoolean2("callLogFormPreference", callLogFormPreference)
        CallLogPrefs.putBoolean2("callLogPromptPreference", callLogPromptPreference)
        CallLogPrefs.putBoolean2("autoCallLoggingPreference", true)
        CallLogPrefs.putBoolean2("missedCallLoggingPreference", missedCallLogPreference)
        CallLogPrefs.putBoolean2("followUpPreference", false)
        CallLogPrefs.putBoolean2("unknownNumberPreference", true)
    }

    /**
     * Sets five caller-ID flags to fixed values, whatever they held before, turning caller ID off
     * only for unknown numbers.
     */
    fun applyCallerIdDefaults() {
        val callerIdCustomization = PermissionUtils.callerIdCustomizationData

        CallLogPrefs.putBoolean2("showCallerId", true)
        CallLogPrefs.putBoolean2("showCallerIdDuringCall", true)
        CallLogPrefs.putBoolean2("showCallerIdForPhoneBookContacts", true)
        CallLogPrefs.putBoolean2("showLastCallDetails", true)
        CallLogPrefs.putBoolean2("showUnknownCallerId", false)
    }

    fun setDialogWidth(context: Context, dialog: AlertDialog) {
        setButtonTextAppearance(dialog, AlertDialog.BUTTON_POSITIVE)
        setButtonTextAppearance(dialog, AlertDialog.BUTTON_NEGATIVE)
        val lp = WindowManager.LayoutParams()
        // Copying the current attributes first means only the width changes. The dimension is read
        // in pixels and truncated.
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = context.resources.getDimension(R.dimen.caller_id_alert_dialog_width).toInt()
        dialog.window!!.attributes = lp
    }

    fun setButtonTextAppearance(dialog: AlertDialog, buttonType: Int) {
        var button: TextView? = null
        // Any buttonType other than the three button constants leaves button null, so nothing is
        // styled.
        when (buttonType) {
            AlertDialog.BUTTON_POSITIVE -> button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            AlertDialog.BUTTON_NEGATIVE -> button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            AlertDialog.BUTTON_NEUTRAL -> button = dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
        }
        // getButton gives null until the dialog has been created, and the safe call then skips
        // that button.
        button?.setTextAppearance(R.style.TextAppearance_Button)
    }

    /**
     * Business accounts get no flags written at all.
     */
    fun applyScheduledCallDefaults(context: Context, isBusinessAccount: Boolean) {
        if (isBusinessAccount.not()) {
            if (PermissionUtils.hasAllCallPermissions(context)) {
                applyCallerIdDefaults()
                applyCallLogDefaults()
            }
            // The reminder flag is set even when the permission check fails.
            CallLogPrefs.putBoolean2("scheduledCallReminderPreference", true)
        }
    }
}
