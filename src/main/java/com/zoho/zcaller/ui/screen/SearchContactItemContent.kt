/*
 * Renders one row of a contact search result list. It looks up items[index] and hands a
 * SearchContactItemContentLambda to c_2.I through e_2.d. The lambda carries the activity, that
 * contact, searchText, showContactDetails and mode 0, and the call returns early when the
 * dirty-mask test and z() both allow it.
 */
package com.zoho.zcaller.ui.screen

import com.bumptech.glide.I
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.t_2
import calls.model.DeviceContact
import host.HostActivity

class SearchContactItemContent(
    private val items: List<DeviceContact>,
    private val activity: HostActivity,
    private val searchText: String,
    private val showContactDetails: (DeviceContact) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val composerImpl = composer as t_2
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.f(item)) 4 else 2) or changed
        }
        // Bits 0x30 of changed describe index. When both are clear, dirty gains 32 if d(index) is
        // true, otherwise 16.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.d(index)) 32 else 16)
        }
        // Take changed 0x80 with f(item) true: dirty becomes 0x80|4|16 = 0x94, and 0x94 and 0x93
        // gives 0x90 = 144, not 146, so the row is drawn without asking z().
        if ((dirty and 0x93) == 146 && composerImpl.z()) {
            composerImpl.N()
            return
        }
        val contact = items[index]
        composerImpl.T(-568626015)
        com.bumptech.glide.c_2.I(
            androidx.compose.runtime.internal.e_2.d(
                -667589476,
                SearchContactItemContentLambda(
                    activity, contact,
                    searchText,
                    showContactDetails,
                    0
                ),
                composerImpl
            ),
            composerImpl,
            6
        )
        composerImpl.q(false)
    }
}
