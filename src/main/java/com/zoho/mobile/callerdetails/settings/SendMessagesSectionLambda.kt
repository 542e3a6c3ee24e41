package com.zoho.mobile.callerdetails.settings

import androidx.compose.runtime.Composable

// Draws the send-messages section again when its scope is recomposed.
class SendMessagesSectionLambda(
    private val fragment: PhoneNumberSettingsFragment,
    private val onSelectionChanged: (Int) -> Unit
) {
    /**
     * Forwards the callback, which the section calls with its selected provider count.
     */
    @Composable
    operator fun invoke() {
        fragment.renderSendMessagesSection(onSelectionChanged)
    }
}
