/*
 * Redraws an expandable row by handing its automation class, info icon and content lambdas to the
 * receiver's DrawExpandableRow, with the lowest bit of the saved mask set.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.compose.runtime.Composer
import automation.UiAutoElement

class InfoRowComposable(
    private val receiver: BaseCallerIdSettingsFragment,
    private val uiAutoCDClazz: Class<out UiAutoElement>,
    private val infoIcon: (androidx.compose.foundation.layout.p0_2, Composer, Int) -> Unit,
    private val content: (androidx.compose.foundation.layout.p0_2, Boolean, Composer, Int) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        receiver.DrawExpandableRow(uiAutoCDClazz, infoIcon, content, composer, changed or 1)
    }
}
