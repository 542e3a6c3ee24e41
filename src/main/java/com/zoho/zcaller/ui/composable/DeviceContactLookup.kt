/*
 * Picks the stored contact number that matches a call and publishes it into shared state.
 */
package com.zoho.zcaller.ui.composable

import androidx.compose.runtime.MutableState
import com.zoho.mobile.callerdetails.util.CallerIdUtils
import kotlinx.coroutines.CoroutineScope
import calls.model.CallUiState
import calls.model.ContactNumber

class DeviceContactLookup(
    val item: CallUiState,
    val deviceContactDetails: MutableState<ContactNumber?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val item = item
        // Three tests run in order: does the stored number contain the call's number, then its
        // alternate (if any), then the formatted call number after both are formatted. The first
        // matching entry wins.
        val alternateNumber = item.contact.contactDetails.firstOrNull { contactNumber ->
            contactNumber.number.contains(item.number)
            || item.alternate?.let { contactNumber.number.contains(it) } == true
            || CallerIdUtils.formatNumber(contactNumber.number, false)
                .contains(CallerIdUtils.formatNumber(item.number, false))
        }

        // If no entry matches, null is written, which replaces any earlier match.
        deviceContactDetails.value = alternateNumber
    }
}
