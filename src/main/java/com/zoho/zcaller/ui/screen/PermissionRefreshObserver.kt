/*
 * A lifecycle callback that writes the phone permissions, split by whether they are granted, into
 * a Compose state. Anything reading that state then recomposes with the latest grants, including
 * any changed while the screen was away.
 */
package com.zoho.zcaller.ui.screen

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import android.content.Context
import com.zoho.zcaller.util.PhonePermissions

internal class PermissionRefreshObserver(
    private val activity: Context,
    private val permissionState: MutableState<Any?>
) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(source: LifecycleOwner, event: Lifecycle.Event) {
        // Refresh the permission state every time the screen resumes.
        if (event == Lifecycle.Event.ON_RESUME) {
            permissionState.value = PhonePermissions.splitPermissionsByGrant(activity)
        }
    }
}
