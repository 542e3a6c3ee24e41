/*
 * Passes each lifecycle owner and event on to the item's icon function; when icon is null the call
 * does nothing.
 */
package com.zoho.mobile.callerdetails.settings.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class LifecycleEventForwarder(
    private val this_onEvent: SettingsItem
) : Function2<LifecycleOwner, Lifecycle.Event, Unit> {
    override fun invoke(source: LifecycleOwner, event: Lifecycle.Event) {
        this_onEvent.icon?.invoke(source, event)
    }
}
