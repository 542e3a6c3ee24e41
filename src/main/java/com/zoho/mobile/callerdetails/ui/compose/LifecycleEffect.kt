/*
 * DisposableEffect body that wraps onEvent in an ObserverAdapter and adds it to the owner's
 * lifecycle when the effect enters. It returns the result that M builds from the owner and that
 * observer; the scope argument is unused.
 */
package com.zoho.mobile.callerdetails.ui.compose

import adapters.ObserverAdapter
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner

private class LifecycleEffect(
    private val lifeCycleOwner: LifecycleOwner,
    private val onEvent: Function2<Any?, Any?, Unit>
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = ObserverAdapter(onEvent, 4)
        lifeCycleOwner.lifecycle.addObserver(observer)
        return androidx.compose.animation.core.M(lifeCycleOwner, 12, observer)
    }
}
