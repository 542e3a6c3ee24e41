/*
 * Redraws a title with its automation class through the receiver's DrawTitle, passing the saved
 * change mask with its lowest bit set.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.compose.runtime.Composer
import automation.UiAutoElement

class PermissionTextComposable(
    private val receiver: BaseCallerIdSettingsFragment,
    private val text: String,
    private val uiAutoCDClazz: Class<out UiAutoElement>,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        receiver.DrawTitle(text, uiAutoCDClazz, composer, changed or 1)
    }
}
