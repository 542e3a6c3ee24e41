/*
 * Loads all contacts through CallHelper.searchContacts(null, true) and sorts them with
 * ContactNameComparator. It then groups them by the lowercased first letter of the display name,
 * and empty names go under '#'.
 */
package com.zoho.zcaller.ui.screen

import calls.model.DeviceContact
import com.zoho.zcaller.util.CallHelper

fun GroupContactsByLetter(): Map<Char, List<DeviceContact>> {
    val allContacts = CallHelper.searchContacts(null, true)
        .sortedWith(ContactNameComparator())

    return allContacts.groupBy { contact ->
        val firstChar = contact.displayName.firstOrNull()?.lowercaseChar() ?: '#'
        firstChar
    }
}
