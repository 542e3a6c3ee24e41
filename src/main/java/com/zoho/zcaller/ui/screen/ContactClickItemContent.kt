/*
 * Renders one row of a lazy contact list by taking items[index] and passing a
 * ContactClickItemContentLambda to c_2.I. The lambda carries the activity, that contact and
 * onContactClick, and is wrapped by e_2.d. The call can end first at the dirty-mask check.
 */
package com.zoho.zcaller.ui.screen

import com.bumptech.glide.I
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.t_2
import calls.model.DeviceContact
import host.HostActivity

class ContactClickItemContent(
    private val items: List<DeviceContact>,
    private val activity: HostActivity,
    private val onContactClick: (DeviceContact) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val composerImpl = composer as t_2
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.f(item)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.d(index)) 32 else 16)
        }
        // This test passes only when bits 0x80, 0x10 and 0x02 are set and 0x01 is clear. For
        // example, changed 0x80 with f and d both false gives 0x80|2|16 = 0x92 = 146. Then z() is
        // consulted, and if it is true, N() runs and the row is not drawn.
        if ((dirty and 0x93) == 146 && composerImpl.z()) {
            composerImpl.N()
            return
        }
        val contact = items[index]
        composerImpl.T(952423566)
        com.bumptech.glide.c_2.I(
            androidx.compose.runtime.internal.e_2.d(
                -2139509195,
                ContactClickItemContentLambda(
                    activity,
                    contact,
                    onContactClick
                ),
                composerImpl
            ),
            composerImpl,
            6
        )
        composerImpl.q(false)
    }
}
