package com.zoho.zcaller.ui.screen

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import calls.model.DeviceContact

/**
 * Emits the recent section and then the other section, each under its own title. A section whose
 * list is empty emits nothing, not even its title.
 */
class RecentHistoryListBuilder(
    private val recentList: State<List<Any>>,
    private val resources: Context,
    private val query: String,
    private val onClick: (Int) -> Unit,
    private val otherList: State<List<Any>>,

    ) :
    (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (recentList.value.isNotEmpty()) {
            // Title rows use content types 0 and 1, so the two section titles stay apart when rows
            // are reused.
            scope.item(contentType = 0) {
                SectionContentLambda(resources,0)(this)
            }
            val recentItems = recentList.value
            scope.items(
                recentItems.size,
                key = ItemKeyLambda({ _, contact ->
                    if (contact !is String) {
                        "${(contact as DeviceContact).displayName.trim()}${contact.phone}"
                    } else {
                        contact
                    }
                }, recentItems),
                contentType = ContentTypeLambda(recentItems)
            ) { index ->
                SearchContactItemContent(recentItems,resources,query,onClick).invoke(index)
            }
        }
        if (otherList.value.isNotEmpty()) {

            scope.item(contentType = 1) {
                SectionContentLambda(resources,1)(this)
            }
            val otherItems = otherList.value
            scope.items(otherItems.size, key = ItemKeyByIndex({ _, contact ->
                if (contact !is String) {

                    "${(contact as DeviceContact).displayName.trim()}${contact.phone}"
                } else {
                    contact
                }
            }, otherItems), contentType = ItemContentTypeAt(otherItems))
            { index ->
                SearchContactGroupContent(otherItems,resources,query,onClick).invoke(index)
            }

        }
    }

}
