package com.zoho.mobile.callerdetails.settings

import androidx.compose.runtime.Composable

// Draws a section label again when its scope is recomposed.
class SectionLabelLambda(
    private val fragment: PhoneNumberSettingsFragment,
    private val text: String,
    private val uiAutoKey: String
) {
    @Composable
    operator fun invoke() {
        // The label text and key are captured, so recomposition draws the same label.
        fragment.renderSectionLabel(text, uiAutoKey)
    }
}
