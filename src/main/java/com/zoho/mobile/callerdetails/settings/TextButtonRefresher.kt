/*
 * Re-runs the fragment's ActionTextButton with the captured text and onClick, setting bit 0 of
 * changed, so 4 becomes 5.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.compose.runtime.Composer

internal class TextButtonRefresher(
    private val fragment: BaseCallerIdSettingsFragment,
    private val text: String,
    private val onClick: () -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        this.fragment.ActionTextButton(text, onClick, composer, changed or 1)
    }
}
