/*
 * Restart lambda that re-runs observeLifecycleEvents with the captured owner, callback and masks.
 * It ignores the changed argument it receives and sets the lowest bit of the saved mask.
 */
package com.zoho.mobile.callerdetails.ui.compose

import androidx.compose.runtime.Composer
import androidx.lifecycle.LifecycleOwner
import keys.CursorColumnUtils

private class LifecycleEffectContent(
    private val lifeCycleOwner: LifecycleOwner,
    private val onEvent: Function2<Any?, Any?, Unit>,
    private val changedBits: Int,
    private val defaultBits: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        CursorColumnUtils.observeLifecycleEvents(lifeCycleOwner, onEvent, composer, changedBits or 1, defaultBits)
    }
}
