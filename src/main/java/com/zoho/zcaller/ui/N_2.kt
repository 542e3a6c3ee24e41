/*
 * Builds a map of call details keyed by contact id and passes it to ContactLookup, returning the
 * first resolved contact or null. DeviceContactLoader calls this on the IO dispatcher.
 */
package com.zoho.zcaller.ui

import com.zoho.zcaller.util.ContactLookup
import calls.model.DeviceContact

/**
 * Resolves the device contact for the call details held by [renderer].
 *
 * The call details are indexed by contact id and handed to [ContactLookup];
 * the first resolved contact is returned, or null when there is none.
 */
class ContactMapLoader(
    private val renderer: ScreenItemRenderer
) {

    suspend fun load() : DeviceContact? {

        // Later entries with the same contact id replace earlier ones
        val contactMap = com.bumptech.glide.c_2.v0(renderer.callDetails)
            .associateByTo(LinkedHashMap()) { it.contactId }

        // An empty lookup result yields null.
        return ContactLookup.resolveContacts(contactMap).firstOrNull()
    }
}
