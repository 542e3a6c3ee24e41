/*
 * Restart lambda that re-invokes AppUtils.actionButton with the captured background color, click
 * callback and masks. The changed argument it receives is ignored, and the lowest bit of the saved
 * mask is set.
 */
package com.zoho.mobile.callerdetails.ui.compose

import androidx.compose.runtime.Composer
import app.util2.AppUtils

private class SearchFieldContent(
    private val searchBGColor: Long,
    private val onSearchTextFieldClicked: () -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        AppUtils.actionButton(
            searchBGColor,
            onSearchTextFieldClicked,
            composer, changedBits or 0b1,
            defaultBits
        )
    }
}
