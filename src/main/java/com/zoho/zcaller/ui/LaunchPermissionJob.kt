/*
 * Fills ContactLookup's two maps from a device contact search, running on the IO dispatcher, but
 * only when every phone permission is granted. Without those permissions it returns at once and
 * leaves the maps as they were.
 */
package com.zoho.zcaller.ui

import calls.model.DeviceContact
import com.zoho.mobile.callerdetails.util.CallerIdUtils
import com.zoho.zcaller.util.CallHelper
import com.zoho.zcaller.util.ContactLookup
import com.zoho.zcaller.util.PhonePermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Indexes device contacts by formatted number and by contact id.
internal suspend fun LaunchActivity.LaunchPermissionJob() {
    if (PhonePermissions.hasAllPermissions(this)) {

        withContext(Dispatchers.IO) {
            val contacts = CallHelper.searchContacts(null, true) as ArrayList<DeviceContact>
            for (contact in contacts) {
                val contactId = contact.contactId
                for (number in contact.contactDetails) {
                    val key = CallerIdUtils.formatNumber(number.number, true)
                    val contactIds = ContactLookup.numberToContactIds[key]
                    // Each contact id is collected once per number. Two contacts sharing a
                    // formatted number give a two-id list, and a contact that lists the number
                    // twice adds its id only once.
                    if (contactIds == null) ContactLookup.numberToContactIds.put(key, listOf(contactId))
                    else if (!contactIds.contains(contactId)) {
                        ContactLookup.numberToContactIds.put(
                            key, contactIds + contactId,
                        )
                    }
                }
                // Every contact is stored by id, even one with no numbers. A later contact with
                // the same id replaces the earlier entry.
                ContactLookup.contactIdToContact.put(contactId, contact)
            }
        }
    }
}
