/*
 * Builds the fragment's calls-and-messages settings list inside a full-size, vertically scrolling
 * column and passes it to PreferenceListRenderer. Three SettingsItemImpl entries and one
 * ActionSettingItem are created, and all their labels come from the fragment's strings. The action
 * item holds the fragment's overlayPermissionState, which ResumeStateObserver updates on resume.
 * Its key is the same key ScheduledCallReminderToggle writes to CallLogPrefs.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zoho.mobile.callerdetails.settings.ui.ActionSettingItem
import com.zoho.mobile.callerdetails.settings.ui.PreferenceListRenderer
import com.zoho.mobile.callerdetails.settings.ui.SettingsItemImpl
import com.zoho.zcaller.BraraLix

class SettingsListComposable(
    private val fragment: CallsAndMessagesSettingsFragment
) {
    @Composable
    operator fun invoke() {
        // rememberScrollState keeps the scroll position across recompositions.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // The list is not remembered, so it is rebuilt on every recomposition.
            val items = arrayListOf(
                SettingsItemImpl(
                    "callLoggingPreference",
                    BraraLix.isAutoLogSupported,
                    fragment.getString(R.string.ui_label_all_call_log),
                    if (BraraLix.isAutoLogSupported) {
                        fragment.getString(R.string.zcaller_brief_experience_logging_preference_desc)
                    } else {
                        null
                    },
                    NavigateToCallerIdTabAction(fragment = fragment)
                ),
                SettingsItemImpl(
                    "callerIdPreference",
                    true,
                    fragment.getString(R.string.ui_label_caller_id),
                    fragment.getString(R.string.zcaller_caller_id_settings_desc),
                    NavigateToContactsTabAction(fragment = fragment)
                ),
                SettingsItemImpl(
                    "phoneNumberPreference",
                    true,
                    fragment.getString(2132017719),
                    fragment.getString(R.string.zcaller_phone_number_preference_desc),
                    NavigateToBlockTabAction(fragment = fragment)
                ),
                ActionSettingItem(
                    "scheduledCallReminderPreference",
                    false,
                    fragment.getString(2132017783),
                    false,
                    ScheduledCallReminderToggle(fragment = fragment),
                    fragment.overlayPermissionState,
                    fragment.getString(R.string.zcaller_scheduledcallreminder_permission_popup_title),
                    CallLoggingClickAction(fragment = fragment),
                    ResumeStateObserver(fragment = fragment)
                )
            )
            // All four items go under the single key "callLoggingPreference"; toList copies the
            // array list into a read-only list.
            val callerIdPrefs = mapOf("callLoggingPreference" to items.toList())
            PreferenceListRenderer.renderPreferenceList(callerIdPrefs)
        }
    }
}
