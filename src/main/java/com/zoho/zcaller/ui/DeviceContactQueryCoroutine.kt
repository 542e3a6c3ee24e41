/*
 * Joins the call-log filters built from the contact's non-blank numbers with OR and fetches the
 * matching recent calls.
 */
package com.zoho.zcaller.ui

import calls.model.CallUiState
import calls.model.DeviceContact
import com.zoho.zcaller.util.ContactLookup

internal suspend fun deviceContactQuery(deviceContact: androidx.compose.runtime.MutableState<DeviceContact>): List<CallUiState> {
    val phones = deviceContact.value.contactDetails.map { it.number }.filter { it.isNotBlank() }
    val selection = phones.mapNotNull { ContactLookup.buildCallLogFilter(it) }.joinToString(" OR ") { "($it)" }
    // When no number yields a filter, the selection is empty, so no query runs and an empty list
    // is returned.
    return if (selection.isNotEmpty()) {
        ContactLookup.getRecentCalls(selection = selection)
    } else emptyList()
}
