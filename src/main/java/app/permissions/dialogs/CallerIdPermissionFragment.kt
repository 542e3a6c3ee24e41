/*
 * Runs a call-permission onboarding flow as a child of a settings fragment. When first created it
 * shows an alert dialog listing each call-related permission, with missing ones split from granted
 * ones. Its buttons go to click listeners that receive this fragment and an action code. After a
 * runtime permission result it may show a manufacturer-specific dialog with numbered steps, or
 * else it goes to completeSetup. completeSetup, and a return from system settings seen in onStart,
 * both end in finishPermissionFlow, which refreshes the parent and pops the back stack. Which
 * dialog is showing, and the start flags, are saved in the state bundle and replayed in
 * onViewCreated.
 */
package app.permissions.dialogs

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.zoho.mobile.callerdetails.settings.BaseCallerIdSettingsFragment
import com.zoho.mobile.callerdetails.settings.CallLogSettingsFragment
import com.zoho.mobile.callerdetails.settings.CallerIdSettingsFragment
import com.zoho.mobile.callerdetails.settings.DefaultSettingAction
import com.zoho.mobile.callerdetails.settings.SettingsDefaultAction
import com.zoho.mobile.callerdetails.util.CallSettingsHelper
import com.zoho.mobile.callerdetails.util.PermissionUtils

import app.braralix.CallLogPrefs

import java.util.Locale

/**
 * Must be added as a child of a BaseCallerIdSettingsFragment: onAttach throws otherwise. That
 * parent receives the permission refresh and any follow-up offer dialog in finishPermissionFlow.
 */
internal class CallerIdPermissionFragment : Fragment() {

    /**
     * Assigned in onAttach from parentFragment, so it is set before any view or dialog callback
     * reads it.
     */
    lateinit var callerIdFragmentInteractionListener: BaseCallerIdSettingsFragment
    /**
     * Kept so onDestroyView can dismiss it and onSaveInstanceState can record whether it was
     * showing.
     */
    var permissionDialog: AlertDialog? = null
    /**
     * Same role as permissionDialog, for the manufacturer-specific dialog built in
     * showDeviceSpecificDialog.
     */
    var deviceSpecificDialog: AlertDialog? = null
    /**
     * Read in onStart: when true on a start other than the first, the flow is finished there. It
     * is cleared first, so that finish runs once per return.
     */
    var settingsOpenedFromRationale = false
    /**
     * Read from the FROM_CALLER_ID_SETTINGS argument in onViewCreated, false when there are no
     * arguments. It changes dialog headers, button choice and whether granted rows are listed.
     */
    var fromCallerIdSettings = false
    /**
     * Read from the arguments in onViewCreated. Only when true is READ_CONTACTS kept in the list
     * of permission rows.
     */
    var fromPhoneContacts = false
    /**
     * Assigned in showPermissionDialog before any read there. completeSetup loads the same label
     * into a local instead.
     */
    lateinit var appName: String
    val limit = 100
    /**
     * True until the first onStart completes, so the very first start skips the
     * return-from-settings check. It is restored from the bundle on recreation.
     */
    var initialStartCallback = true
    var stepNumber = 1  // shared counter for numbered steps

    /**
     * Wraps step1, and step2 when given, in <b> tags and passes them as format arguments to the
     * string resource, then converts the HTML through toSpanned. The resource must therefore have
     * one placeholder when step2 is null and two otherwise.
     */
    fun formatBoldMessage(step1: String, stringResId: Int, step2: String?): Spanned {
        return if (step2 == null) CallSettingsHelper
            .toSpanned(getString(stringResId, "<b>$step1</b>"))
        else CallSettingsHelper
            .toSpanned(getString(stringResId, "<b>$step1</b>", "<b>$step2</b>"))
    }
    /**
     * Post-increment returns the current value, then advances it. Starting at 1, the four calls
     * for one manufacturer yield "1. " to "4. " and leave stepNumber at 5 for this instance.
     */
    fun nextNumberPrefix(): String = "${stepNumber++}. "

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment's own view is just this inflated layout; all user-facing content is shown
        // in the dialogs built below.
        return inflater.inflate(R.layout.fragment_base_caller_id_settings, container, false)
    }

    /**
     * Dialogs are dismissed while the view is still attached, then nulled so that later isShowing
     * checks and saved state see no dialog.
     */
    override fun onDestroyView() {
        permissionDialog?.dismiss()
        permissionDialog = null
        deviceSpecificDialog?.dismiss()
        deviceSpecificDialog = null
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Called for every result, granted or not; showDeviceSpecificDialog checks for all call
        // permissions itself and otherwise falls through to completeSetup.
        showDeviceSpecificDialog()
        val activity = requireActivity()
        // A permission that is still denied while the platform no longer offers a rationale is
        // treated as permanently refused. One such permission is enough, so the loop stops at the
        // first. The stored flag later makes showPermissionDialog offer the settings button.
        for (permission in permissions.toMutableList().toTypedArray()) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                CallLogPrefs.putBoolean("ShouldShowRationaleDialog", true)
                break
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is checked; a host activity implementing the same type is not
        // accepted.
        if (parentFragment is BaseCallerIdSettingsFragment) {
            callerIdFragmentInteractionListener = parentFragment as BaseCallerIdSettingsFragment
        } else {
            throw IllegalArgumentException("callerIdSettingsListener is not attached to your activity")
        }
    }

    override fun onSaveInstanceState(state: Bundle) {
        super.onSaveInstanceState(state)
        // A null dialog is saved as not showing, through the elvis fallback.
        state.putBoolean(IS_PERMISSION_DIALOG_SHOWING, permissionDialog?.isShowing ?: false)
        state.putBoolean(IS_DEVICE_SPECIFIC_PERMISSION_DIALOG_SHOWING, deviceSpecificDialog?.isShowing ?: false)
        state.putBoolean(IS_PERMISSION_RATIONALE_DIALOG_SHOWING, false)
        state.putBoolean(IS_SETTINGS_OPENED_FROM_RATIONALE_DIALOG, settingsOpenedFromRationale)
        state.putBoolean(IS_INITIAL_ONSTART_CALL_BACK, initialStartCallback)
    }

    override fun onStart() {
        super.onStart()
        // Both conditions are needed: the first start of a new instance never counts as a return,
        // and only a start after settingsOpenedFromRationale was set does.
        if (!initialStartCallback && settingsOpenedFromRationale) {
            settingsOpenedFromRationale = false
            val preferences = CallLogPrefs.getPreferences()
            // Scheduled defaults are applied only when all call permissions are now granted and
            // none of the four preference keys exists yet. This keeps any choice the user already
            // stored.
            if (PermissionUtils.hasAllCallPermissions(requireContext())
                && !preferences.contains("showCallerId")
                && !preferences.contains("incomingCalls")
                && !preferences.contains("callLoggingPreference")
                && !preferences.contains("incomingCallLoggingPreference")) {
                CallSettingsHelper.applyScheduledCallDefaults(requireContext(), fromCallerIdSettings)
            }
            finishPermissionFlow()
        }
        // Cleared after every start, so later starts can run the return check above.
        initialStartCallback = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read on every view creation, including after recreation, since they are
        // not in the saved bundle.
        fromCallerIdSettings = arguments?.getBoolean("FROM_CALLER_ID_SETTINGS") ?: false
        fromPhoneContacts = arguments?.getBoolean("FROM_PHONE_CONTACTS_CALLER_ID_SETTINGS") ?: false
        // A fresh creation always shows the permission dialog. On recreation the flags are
        // restored first, and then at most one dialog is reopened, in the priority order of the
        // when below.
        if (savedInstanceState == null) {
            showPermissionDialog(requireContext())
        } else {
            initialStartCallback = savedInstanceState.getBoolean(IS_INITIAL_ONSTART_CALL_BACK, false)
            settingsOpenedFromRationale = savedInstanceState.getBoolean(IS_SETTINGS_OPENED_FROM_RATIONALE_DIALOG, false)
            val isPermissionDialogShowing = savedInstanceState.getBoolean(IS_PERMISSION_DIALOG_SHOWING, false)
            val isDeviceSpecificDialogShowing = savedInstanceState.getBoolean(IS_DEVICE_SPECIFIC_PERMISSION_DIALOG_SHOWING, false)
            val isPermissionRationaleDialogShowing = savedInstanceState.getBoolean(IS_PERMISSION_RATIONALE_DIALOG_SHOWING, false)

            when {
                isPermissionDialogShowing -> showPermissionDialog(requireContext())
                isDeviceSpecificDialogShowing -> showDeviceSpecificDialog()
                isPermissionRationaleDialogShowing -> completeSetup()
            }
        }
    }

    fun showDeviceSpecificDialog() {
        // The manufacturer dialog is considered only when it has not been shown before and all
        // call permissions are granted; otherwise setup completes directly.
        if (!CallLogPrefs.getPreferences().getBoolean("callerIdDeviceSpecificPermissionOnBoardDisplayed", false)
            && PermissionUtils.hasAllCallPermissions(requireContext())) {
            // Locale.ROOT keeps the lowercase form independent of the device language, so the
            // string matches in the when below hold everywhere.
            val manufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
            // Positive-button listener for the manufacturer dialog, created with action code 0 and
            // the lowercase manufacturer string.
            val nextListener = DialogActionListener(this, 0, manufacturer)
            var message2: String? = null
            var message1: Spanned? = null

            // Only the listed manufacturer strings set message1. Any other value calls
            // completeSetup and leaves message1 null, so no dialog is built below.
            when (manufacturer) {
                "xiaomi" -> {
                    // Only the first branch sets message2: four numbered lines split by blank
                    // lines, numbered through nextNumberPrefix.
                    message2 = buildString {
                        append(nextNumberPrefix()).append(getString(R.string.turn_on_alert)).append("\n\n")
                        append(nextNumberPrefix()).append(getString(R.string.turn_on_locked_apps)).append("\n\n")
                        append(nextNumberPrefix()).append(getString(R.string.turn_on_autostart)).append("\n\n")
                        append(nextNumberPrefix()).append(getString(R.string.click_ok))
                    }
                    // Which template is used depends on whether calls and messages are enabled;
                    // both get the brand name in bold as their only argument.
                    message1 = if (CallSettingsHelper.isCallsAndMessagesEnabled())
                        formatBoldMessage(CallSettingsHelper.getBrandName(manufacturer),
                            R.string.turn_on_till_you_see_with_brand, null)
                    else formatBoldMessage(CallSettingsHelper.getBrandName(manufacturer),
                            R.string.turn_on_calling_with_brand, null)
                }
                "oneplus" -> {
                    // On API 31 (S) and later the template takes the "click ok" text as its second
                    // bold argument; below that, the search templates take the "select recent
                    // apps" text.
                    message1 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (CallSettingsHelper.isCallsAndMessagesEnabled())
                            formatBoldMessage(CallSettingsHelper.getBrandName(manufacturer),
                                R.string.turn_on_till_you_see, getString(R.string.click_ok))
                        else formatBoldMessage(CallSettingsHelper.getBrandName(manufacturer),
                                R.string.turn_on_calling, getString(R.string.click_ok))
                    } else {
                        if (CallSettingsHelper.isCallsAndMessagesEnabled())
                            formatBoldMessage(CallSettingsHelper.getBrandName(manufacturer),
                                R.string.search_for_appname, getString(R.string.select_recent_apps))
                        else formatBoldMessage(CallSettingsHelper.getBrandName(manufacturer),
                                R.string.turn_on_calling_search_appname, getString(R.string.select_recent_apps))
                    }
                }
                "vivo", "realme", "oppo" -> {
                    message1 = if (CallSettingsHelper.isCallsAndMessagesEnabled())
                        formatBoldMessage(CallSettingsHelper.getBrandName(manufacturer),
                            R.string.turn_on_till_you_see, getString(R.string.click_ok))
                    else formatBoldMessage(CallSettingsHelper.getBrandName(manufacturer),
                            R.string.turn_on_calling, getString(R.string.click_ok))
                }
                else -> completeSetup()
            }
            // The dialog is built only when a branch above set message1.
            message1?.let { message ->
                val cancelListener = PermissionDialogClickListener(this, 4)
                val requiredContext = requireContext()
                val dialogView = LayoutInflater.from(requiredContext).inflate(R.layout.dialog_brand_permissions, null)
                dialogView.findViewById<TextView>(R.id.message_ok).text = requiredContext.getString(R.string.alert)
                // The step views are made visible here; the second one only when message2 exists,
                // and it also gets the smaller text style.
                val step1TextView = dialogView.findViewById<TextView>(R.id.step1_below_message_ok).apply {
                    visibility = View.VISIBLE
                    text = message
                }
                message2?.let { step2 ->
                    val step2TextView = dialogView.findViewById<TextView>(R.id.step2_below_message_ok).apply {
                        visibility = View.VISIBLE
                        text = step2
                        setTextAppearance(R.style.textSize_12)
                    }
                }
                dialogView.findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.app_locks_img)

                val dialogBuilder = AlertDialog.Builder(requiredContext, R.style.AppDialogTheme)
                dialogBuilder.setView(dialogView)
                // Not cancelable, so the only ways out are the two buttons and their listeners.
                dialogBuilder.setCancelable(false)
                val positiveText = requiredContext.getString(R.string.allow_button)
                dialogBuilder.setPositiveButton(positiveText, nextListener)
                val negativeText = requiredContext.getString(R.string.cancel_button)
                dialogBuilder.setNegativeButton(negativeText, cancelListener)
                // Stored in the field so onSaveInstanceState and onDestroyView can reach it.
                deviceSpecificDialog = dialogBuilder.create()
                deviceSpecificDialog?.window?.setBackgroundDrawable(
                    ContextCompat.getDrawable(requiredContext, R.drawable.dialog_bg1))
                deviceSpecificDialog?.show()
                // The non-null assertion holds because the dialog was assigned just above; the
                // width is set after show().
                CallSettingsHelper.setDialogWidth(requireContext(), deviceSpecificDialog!!)
            }
        } else {
            completeSetup()
        }
    }

    fun completeSetup() {
        // The list of missing permissions only decides whether the permission-details message is
        // formed; defaults and finishing run either way.
        val missingPermissions = PermissionUtils.getMissingPermissions(requireContext(), fromPhoneContacts)
        val appName = requireContext().applicationInfo.loadLabel(requireContext().packageManager).toString()
        val message = if (missingPermissions.size != 0) {
            if (CallSettingsHelper.isCallsAndMessagesEnabled())
                requireContext().getString(R.string.calls_and_messages_permission_details, appName)
            else requireContext().getString(R.string.calls_permission_details, appName)
        } else null
        if (message != null) {
            // Throws if the UI customization has not been initialised.
            PermissionUtils.callerDetailsUICustomization
        }
        // Defaults are applied whatever is missing, then control goes to finishPermissionFlow,
        // which pops this fragment.
        CallSettingsHelper.applyScheduledCallDefaults(requireContext(), fromCallerIdSettings)
        finishPermissionFlow()
    }

    fun showPermissionDialog(context: Context) {
        appName = context.applicationInfo.loadLabel(context.packageManager).toString()
        val permissionList = PermissionUtils.getMissingPermissions(context, fromPhoneContacts)
        val permissionView = LayoutInflater.from(context).inflate(R.layout.dialog_permissions, null, false)
        // For example, missing [READ_CONTACTS] gives true, while [READ_CONTACTS, READ_CALL_LOG] or
        // an empty list gives false.
        val onlyReadContactsPermissionMissing = permissionList.size == 1 && permissionList.contains(Manifest.permission.READ_CONTACTS)
        // Throws if the caller ID customization has not been initialised.
        PermissionUtils.callerIdCustomizationData

        // These two layout parts are always hidden in this dialog; only headers, message text and
        // permission rows are used.
        permissionView.findViewById<LinearLayout>(R.id.step_1).visibility = View.GONE
        permissionView.findViewById<ViewPager2>(R.id.viewPager).visibility = View.GONE

        // Headers are shown when one to three permissions are missing, unless only contacts is missing.
        if (!fromCallerIdSettings && permissionList.size in (1..<MAX_PERMISSION_NEEDED) &&
                !onlyReadContactsPermissionMissing) {
            // With MAX_PERMISSION_NEEDED at 4, this covers 1, 2 or 3 missing permissions.
            permissionView.findViewById<TextView>(R.id.choose_who_you_see).visibility = View.VISIBLE
            permissionView.findViewById<TextView>(R.id.granted_permissions_title).visibility = View.VISIBLE
        }

        // When opened from caller ID settings with only contacts missing, a contacts-specific
        // title and subtext are shown. The margins set here are raw pixels, not dp.
        if (fromCallerIdSettings && onlyReadContactsPermissionMissing) {
            val missingContactsMessage = permissionView.findViewById<TextView>(R.id.missing_contacts)
            val subText = permissionView.findViewById<TextView>(R.id.message_parts)
            missingContactsMessage.visibility = View.VISIBLE
            missingContactsMessage.text = context.getString(R.string.missing_contacts)
            missingContactsMessage.layoutParams =
                    (missingContactsMessage.layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = 16
                    }
            subText.text = context.getString(R.string.allow_contacts, appName)
            subText.typeface = Typeface.DEFAULT
            subText.layoutParams = (subText.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = 16
            }
            subText.textSize = 14f
        } else {
            val subText = permissionView.findViewById<TextView>(R.id.message_parts)
            // Every other case uses the general permission-details text, chosen the same way as in
            // completeSetup.
            val textResId = if (CallSettingsHelper.isCallsAndMessagesEnabled()) R.string.calls_and_messages_permission_details
                            else R.string.calls_permission_details
            subText.text = context.getString(textResId, appName)
        }

        val callId = fromCallerIdSettings
        val phoneContacts = fromPhoneContacts
        // A mutable copy of the call permissions; READ_CONTACTS is dropped unless the flow came
        // from phone contacts, so no contacts row is built then.
        val permissions = PermissionUtils.callPermissions.toMutableList().apply {
            if (!phoneContacts) remove(Manifest.permission.READ_CONTACTS)
        }

        for (permission in permissions) {
            // No row is built for this permission. Each remaining one must be one of the four
            // handled in the when blocks below, or IllegalArgumentException is thrown.
            if (permission == Manifest.permission.PROCESS_OUTGOING_CALLS) continue
            val permissionDetailLayout = LayoutInflater.from(context).inflate(R.layout.layout_each_permission, null, false)
            val permissionNameResId = when (permission) {
                Manifest.permission.READ_CALL_LOG -> R.string.ui_label_call_log
                Manifest.permission.SYSTEM_ALERT_WINDOW -> R.string.ui_label_draw_over_other_apps
                Manifest.permission.READ_PHONE_STATE -> R.string.ui_label_phone
                Manifest.permission.READ_CONTACTS -> R.string.ui_label_contacts
                else -> throw IllegalArgumentException()
            }
            val permissionImageResId = when (permission) {
                Manifest.permission.READ_CALL_LOG -> R.drawable.call_log
                Manifest.permission.SYSTEM_ALERT_WINDOW -> R.drawable.draw_above_other_apps
                Manifest.permission.READ_PHONE_STATE -> R.drawable.phone_state_allowed
                Manifest.permission.READ_CONTACTS -> R.drawable.contacts
                else -> throw IllegalArgumentException()
            }
            val permissionExpText = when (permission) {
                Manifest.permission.READ_CALL_LOG -> R.string.ui_message_call_log
                Manifest.permission.SYSTEM_ALERT_WINDOW -> if (CallSettingsHelper.isCallsAndMessagesEnabled()) R.string.draw_above_other_apps_text else R.string.draw_above_other_apps_calls_text
                Manifest.permission.READ_PHONE_STATE -> R.string.ui_message_phone
                Manifest.permission.READ_CONTACTS -> R.string.ui_message_contacts
                else -> throw IllegalArgumentException()
            }
            permissionDetailLayout.findViewById<TextView>(R.id.permission_name).text = context.getString(permissionNameResId)
            permissionDetailLayout.findViewById<ImageView>(R.id.permission_img).setImageDrawable(
                    ContextCompat.getDrawable(context, permissionImageResId)!!)
            permissionDetailLayout.findViewById<TextView>(R.id.permission_details).text = context.getString(permissionExpText)
            // Missing permissions go into whichever of the two step containers the layout has,
            // since the safe calls skip an absent one. Granted ones are listed only when not
            // opened from caller ID settings, and are left out otherwise.
            if (permissionList.contains(permission)) {
                permissionView.findViewById<LinearLayout>(R.id.custom_steps)?.addView(permissionDetailLayout)
                permissionView.findViewById<LinearLayout>(R.id.custom_steps_for_calls_and_messages)?.addView(permissionDetailLayout)
                // The row was inflated with a null root, so it has layout params only after
                // addView assigns LinearLayout params. That is why the cast and margin come after
                // adding it.
                val layoutParams = permissionDetailLayout.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = context.resources.getDimension(R.dimen.margin).toInt()
                permissionDetailLayout.layoutParams = layoutParams
            } else if (!callId) {
                permissionView.findViewById<LinearLayout>(R.id.granted_permissions).addView(permissionDetailLayout)
                val layoutParams = permissionDetailLayout.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = context.resources.getDimension(R.dimen.margin).toInt()
                permissionDetailLayout.layoutParams = layoutParams
            }
        }

        val permissionBuilder = AlertDialog.Builder(context, R.style.AppDialogTheme)
        permissionBuilder.setView(permissionView)
        permissionBuilder.setCancelable(false)

        // Example: not from settings with only contacts missing goes to the OK branch. The
        // settings button (code 1) is used once the rationale flag is stored, or for the
        // contacts-only case from settings; otherwise the allow button (code 2) is used.
        if (!permissionList.isEmpty() &&
            (fromCallerIdSettings || !onlyReadContactsPermissionMissing)) {
            // Throws if the UI customization has not been initialised.
            PermissionUtils.callerDetailsUICustomization
            val preferences = CallLogPrefs.getPreferences()
            if (preferences.getBoolean("ShouldShowRationaleDialog", false)
                || (fromCallerIdSettings && onlyReadContactsPermissionMissing)) {
                permissionBuilder.setPositiveButton(context.getString(R.string.settings_button),
                    PermissionDialogClickListener(this, 1))
            } else {
                permissionBuilder.setPositiveButton(context.getString(R.string.allow_button),
                    PermissionDialogClickListener(this, 2))
            }
        } else {
            // With nothing needed, the positive button only confirms (code 0), and scheduled
            // defaults are applied right away while the dialog is built.
            permissionBuilder.setPositiveButton(context.getString(R.string.ok),
                PermissionDialogClickListener(this, 0))
            CallSettingsHelper.apply {
                applyScheduledCallDefaults(requireContext(), fromCallerIdSettings)
            }
        }
        // Every variant gets the same cancel button, with action code 3.
        permissionBuilder.setNegativeButton(context.getString(R.string.cancel_button),
            PermissionDialogClickListener(this, 3))
        permissionDialog = permissionBuilder.create()
        permissionDialog?.window?.setBackgroundDrawable(
                ContextCompat.getDrawable(context, R.drawable.dialog_bg1))
        permissionDialog?.show()
        // The assertion holds because the dialog was created just above.
        CallSettingsHelper.setDialogWidth(context, permissionDialog!!)
    }

    /**
     * Runs inside the parent fragment's scope: the parent refreshes its permission state first,
     * and then it may get an offer dialog for the other feature.
     */
    fun finishPermissionFlow() {
        callerIdFragmentInteractionListener.apply {
            refreshPermissionState(fromResume = true)
            // Offer to enable the other feature once all call permissions are granted.
            val context = requireContext()
            val preferences = CallLogPrefs.getPreferences()
            if (PermissionUtils.hasAllCallPermissions(context)
                && !preferences.getBoolean("CallerDetailsAlertCancelledOnce", false)) {
                // The parent's type picks the offer. A call log parent offers caller ID when that
                // is off, and a caller ID parent offers call logging when that is off. Either
                // offer is suppressed once the stored cancel flag is true.
                val isFromCallLogs = this is CallLogSettingsFragment
                if (isFromCallLogs) {
                    // Throws if the caller ID customization has not been initialised.
                    PermissionUtils.callerIdCustomizationData
                    if (!CallLogPrefs.isShowCallerId()) {
                        showDialog(
                            R.drawable.callerid_card,
                            SettingsDefaultAction,
                                getString(R.string.ui_label_enable_caller_id))
                    }
                } else if (this is CallerIdSettingsFragment) {
                    // Throws if the call log customization has not been initialised.
                    PermissionUtils.callLogCustomizationData
                    if (!CallLogPrefs.isCallLogging()) {
                        showDialog(
                            R.drawable.call_log_card,
                            DefaultSettingAction,
                                getString(R.string.ui_label_enable_call_log))
                    }
                }
            }
            PermissionUtils.applyPermissionDefaults()
            PermissionUtils.applyPermissionDefaults()
            try {
                // Pops this fragment through the activity's fragment manager. With no activity
                // attached, the safe calls make this do nothing, and any exception is swallowed.
                this@CallerIdPermissionFragment.activity?.supportFragmentManager?.popBackStack()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Bundle keys for the saved dialog and flag state, plus the exclusive upper bound for how many
     * missing permissions still show the headers.
     */
    companion object {
        private const val IS_PERMISSION_RATIONALE_DIALOG_SHOWING = "isPermissionRationaleDialogShowing"
        private const val IS_PERMISSION_DIALOG_SHOWING = "isPermissionDialogShowing"
        private const val IS_DEVICE_SPECIFIC_PERMISSION_DIALOG_SHOWING = "isDeviceSpecificPermissionDialogShowing"
        private const val IS_SETTINGS_OPENED_FROM_RATIONALE_DIALOG = "isSettingsOpenedFromRationaleDialog"
        private const val IS_INITIAL_ONSTART_CALL_BACK = "isInitialOnStartCallBack"
        private const val MAX_PERMISSION_NEEDED = 4
    }
}
