/*
 * Redraws a clickable text with its automation class and click callback through the receiver's
 * DrawClickableText, passing the saved change mask with its lowest bit set.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.compose.runtime.Composer
import automation.UiAutoElement

class PermissionButtonComposable(
    private val receiver: BaseCallerIdSettingsFragment,
    private val text: String,
    private val uiAutoCDClazz: Class<out UiAutoElement>,
    private val onClick: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        receiver.DrawClickableText(text, uiAutoCDClazz, onClick, composer, changed or 1)
    }
}
