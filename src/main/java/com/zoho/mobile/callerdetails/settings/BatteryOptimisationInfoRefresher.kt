/*
 * Re-runs the fragment's BatteryOptimisationInfo with the captured row scope and expanded flag,
 * using the Composer it receives; its own Int argument is ignored.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

internal class BatteryOptimisationInfoRefresher(
    private val fragment: BaseCallerIdSettingsFragment,
    private val thisBatteryOptimisationInfo: RowScope,
    private val isExpanded: Boolean,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // The lowest bit of changed is always set: 0 becomes 1 and 3 stays 3.
        this.fragment.BatteryOptimisationInfo(
            thisBatteryOptimisationInfo,
            isExpanded,
            composer,
            changed or 1
        )
    }
}
