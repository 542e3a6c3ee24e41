/*
 * Renders one row of a contact search result list. It takes items[index] and builds a
 * SearchContactItemContentLambda with the activity, that contact, searchText, showContactDetails
 * and mode 1, which e_2.d wraps and passes to c_2.I. It differs from SearchContactItemContent only
 * in that final 1 and in its numeric keys.
 */
package com.zoho.zcaller.ui.screen

import com.bumptech.glide.I
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.t_2
import calls.model.DeviceContact
import host.HostActivity

class SearchContactGroupContent(
    private val items: List<DeviceContact>,
    private val activity: HostActivity,
    private val searchText: String,
    private val showContactDetails: (DeviceContact) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val composerImpl = composer as t_2
        var dirty = changed
        // Bits 0x06 of changed describe item. When both are clear, dirty gets 4 if f(item) is
        // true, otherwise 2.
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.f(item)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.d(index)) 32 else 16)
        }
        // Take changed 0 with f and d both false: dirty becomes 0x12 = 18, and 18 and 0x93 gives
        // 18, not 146, so the row is drawn. Reaching 146 also needs bit 0x80 from changed.
        if ((dirty and 0x93) == 146 && composerImpl.z()) {
            composerImpl.N()
            return
        }
        // An index outside items throws here, before T is called.
        val contact = items[index]
        // T here and q(false) below bracket the content call, so both must stay on the same path.
        composerImpl.T(-567807615)
        com.bumptech.glide.c_2.I(
            androidx.compose.runtime.internal.e_2.d(
                1229875987,
                SearchContactItemContentLambda(
                    activity, contact,
                    searchText,
                    showContactDetails,
                    1
                ),
                composerImpl
            ),
            composerImpl,
            6
        )
        composerImpl.q(false)
    }
}
