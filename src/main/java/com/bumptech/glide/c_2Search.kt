// The search screen and the contact row container, merged by R8 into c_2 and called as c_2.J(...)
// (SearchActivity) and c_2.I(...) (the search result and contacts tab rows).
package com.bumptech.glide

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import calls.model.DeviceContact
import com.zoho.zcaller.ui.ComposeContentLambda2
import com.zoho.zcaller.ui.SearchActivity
import com.zoho.zcaller.ui.StateUpdateHandler
import com.zoho.zcaller.ui.screen.RecentHistoryListBuilder
import com.zoho.zcaller.ui.screen.searchUpdate

/**
 * The search results for [query]: searchUpdate fills the call-log numbers and the device contacts
 * that match, shown in two sections (RecentHistoryListBuilder); tapping one opens its details
 * sheet (ComposeContentLambda2 kind 1), as in the contacts tab.
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun c_2.J(activity: SearchActivity, query: String, modifier: Modifier = Modifier) {
    val isFetchInProgress = remember { mutableStateOf(false) }
    val deviceMatches = remember { mutableStateOf<List<DeviceContact>>(emptyList()) }
    val unsavedMatches = remember { mutableStateOf<List<DeviceContact>>(emptyList()) }
    val selected: MutableState<Any?> = remember { mutableStateOf(null) }
    LaunchedEffect(query) { searchUpdate(query, isFetchInProgress, deviceMatches, unsavedMatches) }
    val onContactClick = remember(selected) { StateUpdateHandler(selected, 0) as (DeviceContact) -> Unit }
    LazyColumn(modifier.fillMaxSize()) {
        RecentHistoryListBuilder(unsavedMatches, activity, query, onContactClick, deviceMatches)(this)
    }
    val contact = selected.value
    if (contact != null) {
        DisposableEffect(contact) {
            ComposeContentLambda2(activity, contact, selected, 1).invoke(this) as DisposableEffectResult
        }
    }
}

/** A contact row: its content (a lowered composable lambda) across the list's width. */
@Suppress("UNCHECKED_CAST")
fun c_2.I(content: Any, composer: Composer, changed: Int) {
    val row: @Composable () -> Unit = { Box(Modifier.fillMaxWidth()) { (content as @Composable () -> Unit)() } }
    (row as (Composer, Int) -> Unit).invoke(composer, 0)
}
