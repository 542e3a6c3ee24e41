/*
 * Re-runs the fragment's Content with the Composer it receives and the captured changed value with
 * bit 0 set, so 4 becomes 5.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.compose.runtime.Composer

internal class CallerIdSettingsRefresher(private val fragment: CallerIdSettingsFragment, private val changed: Int) :
    Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        this.fragment.Content(composer, changed or 1)
    }
}
