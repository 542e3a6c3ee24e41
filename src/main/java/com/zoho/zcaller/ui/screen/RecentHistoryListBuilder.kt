/*
 * Fills a lazy list with up to two sections, recent calls and then other contacts. A section is
 * added only when its state list is non-empty, and the two sections are checked independently of
 * each other. Each section adds one header item through SectionContentLambda, followed by one
 * keyed row per contact.
 */
package com.zoho.zcaller.ui.screen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.t_2
import calls.model.DeviceContact
import host.HostActivity

class RecentHistoryListBuilder(
    private val recentList: State<List<DeviceContact>>,
    private val resources: HostActivity,
    private val query: String,
    private val onClick: (DeviceContact) -> Unit,
    private val otherList: State<List<DeviceContact>>,

    ) :
    (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // This header uses content type 0 and kind 0, which selects the call-log title; the second
        // section's header uses 1 for both.
        if (recentList.value.isNotEmpty()) {
            scope.item(contentType = 0) {
                SectionContentLambda(resources,0)(this)
            }
            // The value is read once, so the size, the keys and the rows all come from the same
            // list.
            val recentItems = recentList.value
            scope.items(
                recentItems.size,
                key = ItemKeyLambda({ _, contact ->
                    if (contact !is String) {
                        "${(contact as DeviceContact).displayName.trim()}${contact.contactDetails.firstOrNull()?.number}"
                    } else {
                        contact
                    }
                }, recentItems),
                contentType = ContentTypeLambda(recentItems)
            ) { index ->
                SearchContactItemContent(recentItems,resources,query,onClick).invoke(this, index, t_2.of(currentComposer), 0)
            }
        }
        // This section does not depend on the first one, so it appears even when there are no
        // recent calls.
        if (otherList.value.isNotEmpty()) {

            scope.item(contentType = 1) {
                SectionContentLambda(resources,1)(this)
            }
            val otherItems = otherList.value
            scope.items(otherItems.size, key = ItemKeyByIndex({ _, contact ->
                if (contact !is String) {

                    "${(contact as DeviceContact).displayName.trim()}${contact.contactDetails.firstOrNull()?.number}"
                } else {
                    contact
                }
            }, otherItems), contentType = ItemContentTypeAt(otherItems))
            { index ->
                SearchContactGroupContent(otherItems,resources,query,onClick).invoke(this, index, t_2.of(currentComposer), 0)
            }

        }
    }

}
