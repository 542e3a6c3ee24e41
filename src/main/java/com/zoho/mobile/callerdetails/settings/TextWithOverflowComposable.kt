/*
 * Redraws body text through the receiver's DrawBodyText with its stored maxLines, overflow and
 * default flags; only the change mask gets its lowest bit set, defaultFlags passes unchanged.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.compose.runtime.Composer
import automation.UiAutoElement

class TextWithOverflowComposable(
    private val receiver: BaseCallerIdSettingsFragment,
    private val text: String,
    private val uiAutoCDClazz: Class<out UiAutoElement>,
    private val maxLines: Int,
    private val overflow: Int,
    private val changed: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        receiver.DrawBodyText(text, uiAutoCDClazz, maxLines, overflow, composer, changed or 1, defaultFlags)
    }
}
