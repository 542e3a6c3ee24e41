/*
 * Builds the letter-grouped contact map on Dispatchers.IO. It assigns the map to groupedContacts
 * only after the grouping has finished.
 */
package com.zoho.zcaller.ui.screen

import androidx.compose.runtime.MutableState
import calls.model.DeviceContact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GroupContactsEffect(groupedContacts: MutableState<Map<Char, List<DeviceContact>>>) {
    groupedContacts.value = withContext(Dispatchers.IO) {
        GroupContactsByLetter()
    }
}
