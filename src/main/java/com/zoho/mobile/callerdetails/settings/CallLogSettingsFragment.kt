/*
 * Renders the call-log settings screen in Compose and records changes to its toggles. DrawContent
 * builds a map from category key to setting items, with the call logging toggles chosen by
 * callLogMode, then the form, prompt and caller-details entries, plus missed-call and follow-up
 * categories, and hands it to PreferenceListRenderer with PreferenceCategoryContent supplying each
 * category's title and enabled state. onPermissionGranted switches on the logging preferences of
 * the current mode and isFeatureEnabled reads them back. The companion turns a toggle's new state
 * into an event code, logs it, and for some codes sends a ModuleTracker event.
 */
package com.zoho.mobile.callerdetails.settings

import com.zoho.zcaller.ApplicationClass
import analytics.CallLogMode
import analytics.CallLogSubAction
import app.analytics2.ModuleTracker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
// The call-log preferences this screen reads and writes are those of the caller-ID file, which the call path reads.
import app.braralix.CallLogPrefs as BraraLix
import app.braralix.CallLogPrefs
import com.zoho.mobile.callerdetails.R
import com.zoho.mobile.callerdetails.settings.ui.ActionSettingItem
import com.zoho.mobile.callerdetails.settings.ui.PreferenceListRenderer
import com.zoho.mobile.callerdetails.settings.ui.SettingItem
import com.zoho.mobile.callerdetails.settings.ui.SettingsItem
import com.zoho.mobile.callerdetails.settings.ui.SettingsItemImpl
import com.zoho.mobile.callerdetails.util.PermissionUtils
import com.zoho.zcaller.interactor.AppInteractor
import com.zoho.zcaller.util.CallHelper
import app.metadata.CrmDataLoader

class CallLogSettingsFragment : BaseCallerIdSettingsFragment() {
    val callLogCustomization: AppInteractor = PermissionUtils.callLogCustomizationData
    val afterActionCustomization: AppInteractor = PermissionUtils.afterActionCustomization

    // 1: a single toggle for all call logging, 2: separate incoming and outgoing toggles
    val callLogMode: Int = 1

    @Composable
    override fun DrawContent() {
        // Runs on every composition, so each recomposition writes the flag again.
        BraraLix.setPrefs("callLogSettingsScreenAccessed", true)
        val context = requireContext()
        // mutableMapOf keeps insertion order, so the renderer receives call logging, then missed
        // call, then follow-up.
        val settingsItem: MutableMap<String, MutableList<SettingsItem>> = mutableMapOf()
        var callLoggingPreferenceItem: ActionSettingItem

        // With callLogMode fixed at 1 the first branch runs; any other value takes the else branch
        // with separate incoming and outgoing toggles.
        when (callLogMode) {
            1 -> {
                callLoggingPreferenceItem = ActionSettingItem(
                    "callLoggingPreference", true, getString(R.string.ui_label_all_call_log),
                    BraraLix.isCallLogging(), CheckChangeRequestAction(this), needsPermissionLiveData
                )
                // Mode 1 puts a single toggle in the category, keyed callLoggingPreference, the
                // same key onPermissionGranted writes in this mode.
                settingsItem["callLoggingCategory"] = arrayListOf<SettingsItem>(callLoggingPreferenceItem)
            }
            else -> {
                // Unset incoming and outgoing preferences read as off.
                callLoggingPreferenceItem = ActionSettingItem(
                    "incomingCallLoggingPreference", true, getString(R.string.ui_label_incoming_call_log),
                    BraraLix.getPreferences().getBoolean("incomingCallLoggingPreference", false),
                    IncomingCallLoggingToggleHandler(this), needsPermissionLiveData
                )
                settingsItem["callLoggingCategory"] = arrayListOf<SettingsItem>(callLoggingPreferenceItem)

                callLoggingPreferenceItem = ActionSettingItem(
                    "outgoingCallLoggingPreference", true, getString(R.string.ui_label_outgoing_call_log),
                    BraraLix.getPreferences().getBoolean("outgoingCallLoggingPreference", false),
                    OutgoingCallLoggingToggleHandler(this), needsPermissionLiveData
                )
                // Both branches create the callLoggingCategory list before this point, so the !!
                // here and below finds it.
                settingsItem["callLoggingCategory"]!!.add(callLoggingPreferenceItem)
            }
        }
        // Unlike the logging toggles, which take needsPermissionLiveData, this item and those
        // below take readyLiveData.
        val callLogFormPreferenceItem = SettingItem(
            "callLogFormPreference", readyLiveData,
            getString(R.string.ui_label_callLogForm),
            getString(R.string.call_log_form_about_text),
            CallLogPrefs.isCallLogForm(),
            CallLogFormToggleHandler(this)
        )
        settingsItem["callLoggingCategory"]!!.add(callLogFormPreferenceItem)

        val callLogPromptPreferenceItem = SettingItem(
            "callLogPromptPreference", readyLiveData,
            getString(R.string.ui_label_callLogPrompt),
            getString(R.string.call_logging_prompt_about_text),
            CallLogPrefs.isCallLogPrompt(), CallLogToggleHandler2(this)
        )
        settingsItem["callLoggingCategory"]!!.add(callLogPromptPreferenceItem)

        // The missed-call and follow-up items each get a category of their own, whose enabled
        // state PreferenceCategoryContent ties to readyLiveData, starting at false.
        val missedLoggingPreferenceItem = SettingItem(
            "missedCallLoggingPreference",
            readyLiveData,
            getString(R.string.ui_label_autoLogMissedCall),
            null,
            CallLogPrefs.isMissedCallLogging(),
            MissedCallToggleHandler(this)
        )
        settingsItem["missedCallLoggingCategory"] = arrayListOf<SettingsItem>(missedLoggingPreferenceItem)


        val followUpPreferenceItem = SettingItem(
            "followUpPreference",
            readyLiveData,
            getString(R.string.ui_label_follow_up_after_action_title),
            null,
            CallLogPrefs.isFollowUp(),
            CallLogCheckChangeHandler(this)
        )
        settingsItem["followUpCategory"] = arrayListOf<SettingsItem>(followUpPreferenceItem)
        if (settingsItem["callLoggingCategory"] != null) {
            val title = ApplicationClass.instance.getString(R.string.caller_details)
            // remember keyed on context keeps the same click handler across recompositions and
            // builds a new one only when the context changes.
            val onClick = remember(context) { androidx.activity.d_2(context, 1) }
            val callerDetailsModulePreferenceItem = SettingsItemImpl(
                "callerDetailsModulePreference",
                readyLiveData,
                title,
                null,
                null,
                null,
                false,
                null,
                null,
                onClick
            )

            // Appended last, the caller-details entry follows the form and prompt items in the
            // call logging category.
            settingsItem["callLoggingCategory"]!!.add(callerDetailsModulePreferenceItem)
        }

        // getPreferenceCategoryData turns each category key into its title and enabled state.
        PreferenceListRenderer.renderPreferenceList(
            settingsItem,
            getPreferenceCategoryData = { preferenceCategoryKey ->
                PreferenceCategoryContent(this).invoke(preferenceCategoryKey)
            }
        )
    }

    /**
     * Mode 1 turns on the single call-logging preference, mode 2 turns on both directions; any
     * other mode changes nothing.
     */
    override fun onPermissionGranted() {
        when (callLogMode) {
            1 ->
                BraraLix.setPrefs("callLoggingPreference", true)
            2 -> {
                BraraLix.setPrefs("incomingCallLoggingPreference", true)
                BraraLix.setPrefs("outgoingCallLoggingPreference", true)
            }
        }
    }

    override fun isFeatureEnabled(): Boolean {
        return when (callLogMode) {
            1 -> BraraLix.isCallLogging()
            // In mode 2 the feature counts as enabled if either direction is on; modes other than
            // 1 and 2 throw.
            2 -> BraraLix.getPreferences().getBoolean("incomingCallLoggingPreference", false)
                    || BraraLix.getPreferences().getBoolean("outgoingCallLoggingPreference", false)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    companion object {

        // Event types are codes 1 to 18, in the order of the event names below
        @JvmStatic
        fun trackCallLogPreferenceChange(fragment: CallLogSettingsFragment, enabled: Boolean, onEventType: Int, offEventType: Int) {
            // Example: enabled true with codes 13 and 14 picks 13, which logs
            // CALL_LOG_PROMPT_TURNED_ON and sends a tracker event with CALL_LOG_PROMPT and ON.
            val callLogPreferenceEventType = if (enabled) onEventType
            else offEventType
            // A code outside 1 to 18 throws before anything is logged.
            val eventName = when (callLogPreferenceEventType) {
                1 -> "CALL_LOG_TURNED_ON"
                2 -> "CALL_LOG_TURNED_OFF"
                3 -> "INCOMING_CALL_LOG_TURNED_ON"
                4 -> "INCOMING_CALL_LOG_TURNED_OFF"
                5 -> "OUTGOING_CALL_LOG_TURNED_ON"
                6 -> "OUTGOING_CALL_LOG_TURNED_OFF"
                7 -> "MISSED_CALL_LOG_TURNED_ON"
                8 -> "MISSED_CALL_LOG_TURNED_OFF"
                9 -> "CALL_LOG_FORM_TURNED_ON"
                10 -> "CALL_LOG_FORM_TURNED_OFF"
                11 -> "AUTO_CALL_LOGGING_TURNED_ON"
                12 -> "AUTO_CALL_LOGGING_TURNED_OFF"
                13 -> "CALL_LOG_PROMPT_TURNED_ON"
                14 -> "CALL_LOG_PROMPT_TURNED_OFF"
                15 -> "UNKNOWN_CALL_AFTER_ACTION_TURNED_ON"
                16 -> "UNKNOWN_CALL_AFTER_ACTION_TURNED_OFF"
                17 -> "FOLLOW_UP_AFTER_ACTION_TURNED_ON"
                18 -> "FOLLOW_UP_AFTER_ACTION_TURNED_OFF"
                else -> throw NullPointerException()
            }
            CallHelper.logWithData(eventName, null)
            // Only the main call-log toggle, codes 1 and 2, refreshes CrmDataLoader.
            if (callLogPreferenceEventType == 1 || callLogPreferenceEventType == 2) {
                CrmDataLoader.refresh()
            }
            // Codes 3 to 6, 11, 12, 15 and 16 return here, so they reach CallHelper but send no
            // tracker event.
            val (subActionType, modeType) = when (callLogPreferenceEventType) {
                1 -> CallLogSubAction.CALL_LOG to CallLogMode.ON
                2 -> CallLogSubAction.CALL_LOG to CallLogMode.OFF
                13 -> CallLogSubAction.CALL_LOG_PROMPT to CallLogMode.ON
                14 -> CallLogSubAction.CALL_LOG_PROMPT to CallLogMode.OFF
                17 -> CallLogSubAction.FOLLOW_UP to CallLogMode.ON
                18 -> CallLogSubAction.FOLLOW_UP to CallLogMode.OFF
                7 -> CallLogSubAction.MISSED_CALL to CallLogMode.ON
                8 -> CallLogSubAction.MISSED_CALL to CallLogMode.OFF
                10 -> CallLogSubAction.CALL_LOG_FORM to CallLogMode.OFF
                9 -> CallLogSubAction.CALL_LOG_FORM to CallLogMode.ON
                else -> return
            }
            // A new ModuleTracker is built on each call, and dispatch runs only after updateEvent
            // has filled in the event.
            ModuleTracker("", 1).run {
                updateEvent(
                    categoryName = "SUCCESS",
                    screen = "CALL_LOG",
                    label = "CLICK",
                    extra = subActionType.value,
                    item = modeType.value,
                    // the event's source: this tracker's screen (APP_SETTINGS)
                    action = screen
                )
                dispatch()
            }
        }
    }
}
