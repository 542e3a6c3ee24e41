/*
 * Runs one contact search for the given text and writes the results into Compose state, one list
 * for matched device contacts and one for unsaved numbers. isFetchInProgress is raised at the
 * start and lowered once the lists are written. Empty text clears both lists at once. Any other
 * text waits 250 ms, runs the lookups on the IO dispatcher, stores both lists and then reports
 * success or failure to analytics.
 */
package com.zoho.zcaller.ui.screen

import androidx.compose.runtime.MutableState
import analytics.AnalyticsResult
import app.analytics2.EventTracker
import app.analytics2.ModuleTracker
import calls.model.DeviceContact
import com.zoho.zcaller.util.CallHelper
import com.zoho.zcaller.util.ContactLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration

suspend fun searchUpdate(
    searchText: String,
    isFetchInProgress: MutableState<Boolean>,
    matchingDeviceContacts: MutableState<List<DeviceContact>>,
    matchingUnSavedContacts: MutableState<List<DeviceContact>>
) {
    isFetchInProgress.value = true
    // An empty query skips the delay, both lookups and the analytics event.
    if (searchText.isEmpty()) {
        matchingDeviceContacts.value =
            emptyList()
        matchingUnSavedContacts.value =
            emptyList()
        isFetchInProgress.value = false
    } else {
        delay(250.toDuration(DurationUnit.MILLISECONDS))
        val result = withContext(
            Dispatchers.IO
        ) {
            // The second argument is true when the text contains any ASCII letter.
            val deviceMatches = CallHelper.searchContacts(
                searchText,
                Regex("[a-zA-Z]").containsMatchIn(searchText)
            )
            // Unsaved numbers are only looked up for digit-only queries
            val unsavedMatches: List<DeviceContact> = if (Regex("[a-zA-Z]").containsMatchIn(searchText)) {
                emptyList()
            } else {
                // Keeps only call-log rows whose contact id is "-1". associateBy then keeps one
                // contact per number, with the last row winning, so three calls from one number
                // give one entry.
                ContactLookup.getRecentCalls(ContactLookup.buildCallLogFilter(searchText))
                    .filter { it.contact.contactId == "-1" }
                    .associateBy({ it.number }, { it.contact })
                    .values
                    .toList()
            }
            Pair(deviceMatches, unsavedMatches)
        }
        val matchedDevice = result.first
        val matchedUnsaved = result.second

        matchingDeviceContacts.value =
            matchedDevice
        matchingUnSavedContacts.value =
            matchedUnsaved
        // The event is reported as a failure only when both lists are empty; any match counts as a
        // success.
        ModuleTracker(moduleId = 5).apply {
            updateEvent(
                screen = "SEARCH_RECORD",
                categoryName = when {
                    matchedDevice.isEmpty() && matchedUnsaved.isEmpty() -> {
                        AnalyticsResult.FAILURE
                    }

                    else -> AnalyticsResult.SUCCESS
                }.value,
                label = "CLICK",
                subItem = this.moduleName
            )
            this.dispatch()
        }

        isFetchInProgress.value = false
    }

}
