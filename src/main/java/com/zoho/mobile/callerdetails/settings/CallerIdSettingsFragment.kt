/*
 * Builds the caller ID settings screen as a list of toggle rows and reacts when the needed
 * permission is granted. Each time it is composed, it records that the screen was reached and
 * builds the rows. Each row takes its starting state from CallLogPrefs and has its own handler
 * object that receives this fragment. All rows go to PreferenceListRenderer as one group.
 * screenType picks the rows to show, what onPermissionGranted turns on, and what isFeatureEnabled
 * checks. The companion's applyPreference logs one of two event codes, chosen by the checked
 * state.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.compose.runtime.Composable
import com.zoho.mobile.callerdetails.settings.ui.ActionSettingItem
import com.zoho.mobile.callerdetails.settings.ui.PreferenceListRenderer
import com.zoho.mobile.callerdetails.settings.ui.SettingItem
import com.zoho.mobile.callerdetails.settings.ui.SettingsItem
import com.zoho.mobile.callerdetails.util.CallerEventTracker
import com.zoho.mobile.callerdetails.util.PermissionUtils
import com.zoho.zcaller.ApplicationClass
import app.braralix.CallLogPrefs

/**
 * Per screenType, the screen holds either one caller ID row or an incoming row and an outgoing
 * row, followed by the phone book and unknown-caller rows in both cases.
 */
class CallerIdSettingsFragment : BaseCallerIdSettingsFragment() {

    // 1 = caller id screen, 2 = incoming/outgoing calls screen
    val screenType: Int = 1
    val callerIdCustomization = PermissionUtils.callerIdCustomizationData

    @Composable
    override fun DrawContent() {
        // A composable body runs again on every recomposition, so this flag is written each time.
        // It only records that the screen was reached at least once.
        CallLogPrefs.putBoolean("callerIdSettingsScreenAccessed", true)
        // Throws IllegalStateException if the fragment is not attached, before any row is built.
        requireContext()
        // The list is rebuilt on every composition, so each row's starting checked value is read
        // fresh from CallLogPrefs.
        val preferenceList = mutableListOf<SettingsItem>().apply {
            // The permission-bound rows here are enabled through needsPermissionLiveData, while
            // the last two rows use readyLiveData.
            if (screenType == 1) {
                add(
                    ActionSettingItem(
                        "callerIdPreference",
                        true,
                        getString(R.string.ui_label_caller_id),
                        CallLogPrefs.isShowCallerId(),
                        CallerIdCheckChangeHandler(this@CallerIdSettingsFragment),
                        needsPermissionLiveData,
                    )
                )
            } else {
                // An unset "incomingCalls" reads as off, and the same holds for "outgoingCalls"
                // below.
                add(
                    ActionSettingItem(
                        "incomingCallerIdPreference",
                        true,
                        getString(R.string.ui_label_incoming_calls),
                        CallLogPrefs.preferences.getBoolean(
                            "incomingCalls",
                            false
                        ),
                        IncomingCallsCheckChangeHandler(this@CallerIdSettingsFragment),
                        needsPermissionLiveData,
                    )
                )
                add(
                    ActionSettingItem(
                        "outgoingCallerIdPreference",
                        true,
                        getString(R.string.ui_label_outgoing_calls_title),
                        CallLogPrefs.preferences.getBoolean(
                            "outgoingCalls",
                            false
                        ),
                        OutgoingCallsCheckChangeHandler(this@CallerIdSettingsFragment),
                        needsPermissionLiveData,
                    )
                )
            }
            // The phone book and unknown-caller rows are enabled only while
            // readyLiveData holds. An unset phone book preference reads as on, and an
            // unset unknown-caller one as off.
            add(
                SettingItem(
                    "allowPhoneBookPreference",
                    readyLiveData,
                    getString(R.string.settings_allow_phonebook_label_new_priority),
                    getString(R.string.settings_allow_phonebook_description),
                    CallLogPrefs.preferences.getBoolean("showCallerIdForPhoneBookContacts", true),
                    PhoneBookToggleHandler(this@CallerIdSettingsFragment),
                )
            )
            // The description string is formatted with the lambda's result, the product name from
            // application resources, as its argument.
            add(
                SettingItem(
                    "showUnknownCallerIdPreference",
                    readyLiveData,
                    getString(R.string.ui_label_showUnknownCallerId),
                    getString(
                        R.string.settings_show_unknown_cids_description,
                        PermissionUtils.callerDetailsUICustomization.let {
                            ApplicationClass.instance.getString(R.string.product_name)
                        }
                    ),
                    CallLogPrefs.preferences.getBoolean("showUnknownCallerId", false),
                    UnknownCallerIdToggleHandler(this@CallerIdSettingsFragment),
                )
            )
        }
        // Every row goes under the single key "callerIdPreference", which is also the key of the
        // caller ID row.
        val prefGroup = mutableMapOf(
            "callerIdPreference" to preferenceList
        )
        PreferenceListRenderer.renderPreferenceList(prefGroup)
    }

    /**
     * With screenType 1, only "showCallerId" is set to true. With 2, both call directions are set
     * to true. Any other value writes nothing.
     */
    override fun onPermissionGranted() {
        when (screenType) {
            1 ->
                CallLogPrefs.putBoolean("showCallerId", true)

            2 -> {
                CallLogPrefs.putBoolean("incomingCalls", true)
                CallLogPrefs.putBoolean("outgoingCalls", true)
            }
        }
    }

    /**
     * For screenType 2, the feature counts as enabled if either direction is on. For example,
     * incoming off and outgoing on gives true. Any value other than 1 or 2 throws.
     */
    override fun isFeatureEnabled() =
        when (screenType) {
            1 ->
                CallLogPrefs.isShowCallerId()

            2 ->
                CallLogPrefs.preferences.getBoolean("incomingCalls", false) || CallLogPrefs.preferences.getBoolean(
                    "outgoingCalls",
                    false
                )

            else -> throw NoWhenBranchMatchedException()
        }

    /** The toggle actions' form of the companion's applyPreference. */
    fun applyPreference(isChecked: Boolean, optionChangeA: Int, optionChangeB: Int) =
        applyPreference(this, isChecked, optionChangeA, optionChangeB)

    companion object {

        // The fragment argument is not read. Only the chosen event code reaches the tracker.
        fun applyPreference(
            fragment: CallerIdSettingsFragment,
            isChecked: Boolean,
            optionChangeA: Int,
            optionChangeB: Int,
        ) {
            // Passing (true, 1, 2) logs code 1, and passing (false, 1, 2) logs code 2. The second
            // argument is always null.
            CallerEventTracker.logCallerIdEvent(
                if (isChecked) optionChangeA else optionChangeB,
                null
            )
        }
    }
}
