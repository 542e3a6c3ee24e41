/*
 * Composable wrapper that draws the fragment's content only once overlayPermissionState holds a
 * value; while it is null nothing is drawn, and each later change recomposes.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState

class SettingsContentComposable(
    private val fragment: BaseCallerIdSettingsFragment
) {
    @Composable
    operator fun invoke() {
        val hasPermissionState by fragment.overlayPermissionState.observeAsState()
        if (hasPermissionState != null) {
            fragment.DrawContent()
        }
    }
}
