/*
 * Resolves phone numbers to device contacts and builds call-history entries from the Android call
 * log and contacts provider. getRecentCalls reads call-log rows and passes each number to
 * lookupContact. lookupContact first consults the shared maps numberToContactIds and
 * contactIdToContact, and otherwise queries phone rows with LIKE selections built from
 * buildDigitLikePattern and escapeSql. Matching rows are grouped per contact id by addContactRow,
 * expanded to every number of each contact by resolveContacts, passed to the .k calls keyed by the
 * formatted number and contact id, and folded into one DeviceContact by mergeContacts. When
 * nothing matches, a placeholder contact with id "-1" is returned.
 */
package com.zoho.zcaller.util

import Z0.p0_2
import android.database.Cursor
import android.provider.CallLog
import android.provider.ContactsContract
import calls.model.CallUiState
import calls.model.ContactNumber
import calls.model.DeviceContact
import com.zoho.mobile.callerdetails.util.CallLogUtils
import com.zoho.mobile.callerdetails.util.CallerIdUtils
import com.zoho.zcaller.ApplicationClass
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every completed lookup result is cached per number, so repeated calls from the same number skip the
 * contacts query.
 */
object ContactLookup {

    // Phone number -> contact ids; a single "-1" marks a number known to have no device contact
    val numberToContactIds = p0_2<String, List<String>>(500)
    /**
     * Contact id -> DeviceContact, filled by lookupContact for each resolved contact under its
     * contactId and read back for ids listed in numberToContactIds.
     */
    val contactIdToContact = p0_2<String, DeviceContact>(500)

    // ─── Cursor row extraction ────────────────────────────────────────────────

    private fun addContactRow(cursor: Cursor, map: LinkedHashMap<String, DeviceContact>) {
        // Column indexes follow the projection order in queryPhoneContacts: 0 contact id, 1
        // display name, 2 number, 3 type, 4 label.
        val contactId = cursor.getString(0)
        val phoneType = cursor.getInt(3)
        val phoneLabel = CallHelper.getPhoneLabel(cursor)
        val number = cursor.getString(2)

        val contactNumber = ContactNumber(phoneLabel, phoneType, number)
        // A contact with several phone rows arrives as several cursor rows, so later rows extend
        // the existing entry's contactDetails instead of creating a second entry; map order
        // follows each id's first row.
        val existing = map[contactId]
        if (existing != null) {
            map[contactId] = existing.withContactDetails(existing.contactDetails + contactNumber)
        } else {
            map[contactId] = DeviceContact(contactId, cursor.getString(1), listOf(contactNumber))
        }
    }

    // ─── ContentResolver helpers ──────────────────────────────────────────────

    fun queryPhoneContacts(
        selection: String? = null,
        selectionArgs: Array<String>? = null
    ): Cursor? {
        // May return null, which every caller treats as no rows; rows come ordered by the
        // contact's last-updated time, newest first, which sets the key order of the maps built
        // from them.
        return ApplicationClass.instance.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_PRIMARY,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.LABEL
            ),
            selection,
            selectionArgs,
            ContactsContract.CommonDataKinds.Phone.CONTACT_LAST_UPDATED_TIMESTAMP + " DESC"
        )
    }

    /**
     * Returns null for a null number, for one containing any Latin letter, or for one with no
     * digits at all.
     */
    fun buildDigitLikePattern(number: String?): String? {
        if (number == null || "[a-zA-Z]".toRegex().containsMatchIn(number)) return null
        val digitsOnly = number.replace("[^0-9]".toRegex(), "")
        if (digitsOnly.isEmpty()) return null
        // Wildcards go before, between and after the digits, so any spacing, dashes or prefix in
        // the stored number still match; for example "+1 (555) 12" keeps digits "155512" and
        // yields "%1%5%5%5%1%2%".
        val sb = StringBuilder("%")
        for ((i, c) in digitsOnly.withIndex()) {
            if (i > 0) sb.append("%")
            sb.append(c)
        }
        sb.append("%")
        return sb.toString()
    }

    // Doubles single quotes so a value can sit inside an SQL string literal
    private fun escapeSql(value: String): String = value.replace("'", "''")

    // ─── Call log ─────────────────────────────────────────────────────────────

    fun getRecentCalls(
        selection: String? = null,
        limit: Int = Int.MAX_VALUE,
        offset: Int = 0
    ): List<CallUiState> {
        val callUiStates = mutableListOf<CallUiState>()
        var cursor: Cursor? = null
        try {
            // Paging rides on the sort-order string because this query() overload takes no limit
            // or offset; limit 20 with offset 40 gives "date DESC LIMIT 20 OFFSET 40", the third
            // page of 20 newest-first calls.
            val sortString = "${CallLog.Calls.DATE} DESC LIMIT $limit OFFSET $offset"
            cursor = ApplicationClass.instance.contentResolver.query(
                CallLog.Calls.CONTENT_URI,
                arrayOf(
                    CallLog.Calls.DATE,
                    CallLog.Calls.DURATION,
                    CallLog.Calls.TYPE,
                    CallLog.Calls.NUMBER,
                    CallLog.Calls.CACHED_NAME,
                    CallLog.Calls.CACHED_FORMATTED_NUMBER,
                    CallLog.Calls._ID
                ),
                selection,
                null,
                sortString
            )
            // Column indexes follow the projection: 0 date, 1 duration, 2 type, 3 number, 4 cached
            // name, 5 cached formatted number, 6 id.
            while (cursor != null && cursor.moveToNext()) {
                val phoneNumber = cursor.getString(3)
                val date = cursor.getLong(0)

                // Null and empty cached values are both reduced to null, so lookupContact sees a
                // single absent form and adds no name or formatted-number condition for them.
                val cachedName = if (cursor.isNull(4)) null else cursor.getString(4)
                val cleanCachedName = cachedName?.takeIf { it.isNotEmpty() }

                val cachedFormattedNumber = if (cursor.isNull(5)) null else cursor.getString(5)
                val cleanCachedFormattedNumber = cachedFormattedNumber?.takeIf { it.isNotEmpty() }

                // Runs once per row; its displayName and contact come back as the placeholder
                // built from the cached name or raw number when no contact matches.
                val deviceContact = lookupContact(phoneNumber, cleanCachedName, cleanCachedFormattedNumber)
                val id = cursor.getLong(6)
                // A new formatter is built for each row, with a fixed day-first pattern.
                val dateStr = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(date))
                val durationSeconds = cursor.getInt(1)
                val type = CallLogUtils.mapCallType(cursor.getInt(2))

                callUiStates.add(
                    CallUiState(
                        id = id,
                        date = date,
                        dateString = dateStr,
                        duration = durationSeconds,
                        callType = type,
                        number = phoneNumber,
                        displayName = deviceContact.displayName,
                        alternate = cleanCachedFormattedNumber,
                        contact = deviceContact
                    )
                )
            }
        } catch (e: Exception) {
            if ("1.1".contains("beta")) {
                e.printStackTrace()
            }
            // Any failure drops the rows already read and returns an empty list rather than a
            // partial page; the finally block still closes the cursor.
            return emptyList()
        } finally {
            cursor?.close()
        }
        return callUiStates
    }

    // ─── Call log filter ──────────────────────────────────────────────────────

    fun buildCallLogFilter(number: String?): String? {
        // Builds a call-log WHERE clause matching the input, or its formatted form from
        // CallerIdUtils.formatNumber, anywhere inside NUMBER or CACHED_FORMATTED_NUMBER; a null
        // result passed to getRecentCalls as selection leaves the call log unfiltered.
        val resultQueryStr = number
        if (resultQueryStr == null) return null

        // Both values are escaped before being placed inside quotes, so an apostrophe in the input
        // cannot end the literal early.
        val formatted = escapeSql(CallerIdUtils.formatNumber(resultQueryStr, true))
        val escapedNumber = escapeSql(resultQueryStr)
        var query = "${CallLog.Calls.NUMBER} LIKE '%$escapedNumber%' OR ${CallLog.Calls.CACHED_FORMATTED_NUMBER} LIKE '%$escapedNumber%'"
        // The formatted clauses are skipped when formatting yields nothing, because LIKE '%%'
        // would match every row with a non-null number.
        if (formatted.isNotEmpty()) {
            query += " OR ${CallLog.Calls.NUMBER} LIKE '%$formatted%' OR ${CallLog.Calls.CACHED_FORMATTED_NUMBER} LIKE '%$formatted%'"
        }
        return query
    }

    // ─── Contact merging ──────────────────────────────────────────────────────

    private fun mergeContacts(contacts: List<DeviceContact>): DeviceContact {
        // Folds contacts matched for one number into the first one via withContactDetails: all
        // numbers are concatenated in list order, keeping the first entry per number string, so A
        // with 111, 222 and B with 222, 333 give A with 111, 222, 333. An empty list throws on
        // contacts[0].
        if (contacts.size == 1) return contacts[0]

        val base = contacts[0]
        val allNumbers = mutableListOf<ContactNumber>()
        for (c in contacts) {
            allNumbers.addAll(c.contactDetails)
        }

        val seen = mutableSetOf<String>()
        val deduplicated = mutableListOf<ContactNumber>()
        for (cn in allNumbers) {
            if (seen.add(cn.number)) {
                deduplicated.add(cn)
            }
        }

        return base.withContactDetails(deduplicated)
    }

    // ─── Contact resolution ───────────────────────────────────────────────────

    fun resolveContacts(contactIdMap: LinkedHashMap<String, DeviceContact>): List<DeviceContact> {
        // Re-queries every numeric id so each matched contact carries all its phone numbers, not
        // just the rows that matched the number search; the result keeps the input's key order.
        if (contactIdMap.isEmpty()) return emptyList()

        // The "-1" placeholder and non-numeric ids are left out, since the ids are spliced
        // unquoted into the IN list.
        val idsToConsolidate = contactIdMap.keys.filter { it.toLongOrNull() != null && it != "-1" }

        val consolidated: Collection<DeviceContact> = if (idsToConsolidate.isNotEmpty()) {
            val consolidatedMap = LinkedHashMap<String, DeviceContact>()
            var cursor: Cursor? = null
            try {
                // For example, ids 12 and 40 give "contact_id IN (12,40)".
                val inClause = idsToConsolidate.joinToString(",")
                val selection = "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} IN ($inClause)"

                cursor = queryPhoneContacts(selection)
                while (cursor != null && cursor.moveToNext()) {
                    addContactRow(cursor, consolidatedMap)
                }
            } catch (e: Exception) {
                if ("1.1".contains("beta")) {
                    e.printStackTrace()
                }
            } finally {
                cursor?.close()
            }
            // Repeated numbers within one contact are dropped, keeping the first; if the query
            // failed part-way, only contacts read before the failure are here.
            consolidatedMap.values.map { contact ->
                contact.withContactDetails(contact.contactDetails.distinctBy { it.number })
            }
        } else {
            emptyList()
        }

        val resultMap = consolidated.associateBy { it.contactId }
        // Any id the second query did not return keeps its row-matched original, so no matched
        // contact is lost.
        return contactIdMap.entries.map { (id, original) -> resultMap[id] ?: original }
    }

    // ─── Contact lookup ───────────────────────────────────────────────────────

    fun lookupContact(phoneNumber: String, cachedName: String?, cachedFormattedNumber: String?): DeviceContact {
        // The formatted form is the second key tried below and the only key that results are
        // passed to numberToContactIds.k under at the end.
        val formatted = CallerIdUtils.formatNumber(phoneNumber, true)

        // Keys are tried in order raw, formatted, cached formatted, and the first non-null list is
        // used.
        var cachedContactIds = numberToContactIds.g(phoneNumber)
        if (cachedContactIds == null) {
            cachedContactIds = numberToContactIds.g(formatted)
        }
        if (cachedContactIds == null && cachedFormattedNumber != null) {
            cachedContactIds = numberToContactIds.g(cachedFormattedNumber)
        }

        if (!cachedContactIds.isNullOrEmpty()) {
            // A lone "-1" is the no-contact sentinel, so the placeholder is returned without
            // querying.
            if (cachedContactIds.size == 1 && cachedContactIds[0] == "-1") {
                return DeviceContact(
                    contactId = "-1",
                    displayName = cachedName ?: phoneNumber,
                    contactDetails = listOf(ContactNumber("", -1, phoneNumber))
                )
            }

            // If none of the listed ids has an entry in contactIdToContact, the method falls
            // through to a fresh query.
            val contacts = cachedContactIds.mapNotNull { contactIdToContact.g(it) }
            if (contacts.isNotEmpty()) {
                return mergeContacts(contacts)
            }
        }

        val contactIdMap = LinkedHashMap<String, DeviceContact>()
        var cursor: Cursor? = null

        try {
            // Interpolating a null pattern writes the bare word null, and LIKE null is never true
            // in SQL, so that OR branch simply matches nothing.
            val digitPattern = buildDigitLikePattern(phoneNumber)?.let { "'$it'" }
            // NUMBER must equal the raw number (LIKE without wildcards, case-insensitive), match
            // its digit pattern, or equal the cached formatted number when one is present.
            val numberSelection = when {
            cachedFormattedNumber == null || cachedFormattedNumber.isEmpty() ->
                "(${ContactsContract.CommonDataKinds.Phone.NUMBER} LIKE '${escapeSql(phoneNumber)}' OR ${ContactsContract.CommonDataKinds.Phone.NUMBER} LIKE $digitPattern)"
            else ->
                "(${ContactsContract.CommonDataKinds.Phone.NUMBER} LIKE '${escapeSql(phoneNumber)}' OR ${ContactsContract.CommonDataKinds.Phone.NUMBER} LIKE $digitPattern OR ${ContactsContract.CommonDataKinds.Phone.NUMBER} LIKE '${escapeSql(cachedFormattedNumber)}')"
        }
            val nameSelection = "${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_PRIMARY} LIKE '${cachedName?.let { escapeSql(it) }}'"

        // The first pass requires the cached name and a number match together.
        var selection = if (cachedName == null || cachedName.isEmpty()) {
            numberSelection
        } else {
            "($nameSelection AND $numberSelection)"
        }

        cursor = queryPhoneContacts(selection)

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    addContactRow(cursor, contactIdMap)
                } while (cursor.moveToNext())
            } else {
                // No rows: the first cursor is closed before being replaced, and the retry loosens
                // AND to OR so a match on name alone or number alone counts; without a cached name
                // both passes use the same selection, so the query simply runs twice.
                cursor?.close()
                selection = if (cachedName == null || cachedName.isEmpty()) {
                    numberSelection
                } else {
                    "($nameSelection OR $numberSelection)"
                }

                cursor = queryPhoneContacts(selection)

                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        addContactRow(cursor, contactIdMap)
                    } while (cursor.moveToNext())
                }
            }
        } catch (e: Exception) {
            if ("1.1".contains("beta")) {
                e.printStackTrace()
            }
            // Any failure returns the placeholder before reaching the .k calls below, so nothing
            // is recorded for this number.
            return DeviceContact(
                contactId = "-1",
                displayName = cachedName ?: phoneNumber,
                contactDetails = listOf(ContactNumber("", -1, phoneNumber))
            )
        } finally {
            cursor?.close()
        }

        // Expands the matched contacts to all their numbers before they are recorded and merged.
        val resolvedContacts = resolveContacts(contactIdMap)

        if (resolvedContacts.isEmpty()) {
            // Marks the formatted number with the no-contact sentinel described on
            // numberToContactIds.
            numberToContactIds.k(formatted, listOf("-1"))
        } else {
            val newIds = resolvedContacts.map { it.contactId }
            // New ids are appended to any list already under the formatted key, then duplicates
            // removed, so existing [7] plus [7, 9] gives [7, 9].
            val ids = (numberToContactIds.g(formatted) ?: emptyList()) + newIds
            numberToContactIds.k(formatted, ids.distinct())

            for (contact in resolvedContacts) {
                contactIdToContact.k(contact.contactId, contact)
            }
        }

        // Same placeholder shape as the sentinel and failure cases: id "-1", the cached name or
        // else the raw number as display name, and one detail of type -1.
        return if (resolvedContacts.isEmpty()) {
            DeviceContact(
                contactId = "-1",
                displayName = cachedName ?: phoneNumber,
                contactDetails = listOf(ContactNumber("", -1, phoneNumber))
            )
        } else {
            mergeContacts(resolvedContacts)
        }
    }
}
