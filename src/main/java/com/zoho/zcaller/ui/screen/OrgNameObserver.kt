package com.zoho.zcaller.ui.screen

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zoho.zcaller.BraraLix

class OrgNameObserver(
    private val captured: Any?,
    private val kind: Int
) : (Any?, Any?) -> Any? {
    /**
     * kind 0, a lifecycle observer, copies the stored org display name into captured.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(southPaneColor: Any?, event: Any?): Any? {
        when (kind) {
            0 -> {
                southPaneColor as LifecycleOwner
                event as Lifecycle.Event
                val prefs = BraraLix.prefs
                // A missing key yields null, so the state is cleared rather than kept.
                val displayName = prefs.getString("ORG_DISPLAY_NAME", null)
                (captured as MutableState<String?>).value = displayName
                return Unit
            }
            else -> {
                // Any other kind was kotlinx.coroutines' flow-context check, merged into this class; it
                // stands in OrgNameObserverLibraryRoles.kt, out of the build.
                return null
            }
        }
    }
}
