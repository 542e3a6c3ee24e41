/*
 * Composable adapter that forwards the footer info and the alternate-text flag unchanged to the
 * fragment's FooterInfoContent, so that call can be passed around as a value.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.compose.foundation.layout.p0_2
import androidx.compose.runtime.Composable

class SettingsFooterContent2(
    private val fragment: BaseCallerIdSettingsFragment
) {
    @Composable
    operator fun invoke(
        thisSettingsFooterInfo: p0_2,
        useAlternateText: Boolean
    ) {
        fragment.FooterInfoContent(thisSettingsFooterInfo, useAlternateText)
    }
}
