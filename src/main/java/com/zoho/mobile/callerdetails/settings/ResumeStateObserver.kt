/*
 * Lifecycle callback that reacts only to ON_RESUME: it posts true to the fragment's
 * overlayPermissionState when overlays or required permissions are missing, and false when both
 * are granted.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class ResumeStateObserver(
    private val fragment: CallsAndMessagesSettingsFragment
) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // postValue hands the value to the main thread, so observers see it after this call
            // returns.
            fragment.overlayPermissionState.postValue(
                !CallsAndMessagesSettingsFragment.canDrawOverlays() || !CallsAndMessagesSettingsFragment.hasRequiredPermissions()
            ) }
    }
}
