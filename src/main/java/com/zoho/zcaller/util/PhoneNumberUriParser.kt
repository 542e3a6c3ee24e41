/*
 * Keeps phone lookup state, which ClearAppDataAction resets, and extracts a phone number from a
 * URI query. The first phoneNumber entry wins, entries without '=' are ignored, and both key and
 * value are percent-decoded.
 */
package com.zoho.zcaller.util

import android.net.Uri
import android.telephony.PhoneNumberUtils
import calls.model.CallerRecordData

object PhoneNumberUriParser {
    @JvmField
    val allowedHosts = listOf("zohocrm", "crmsolutions")
    var phoneNumberHandler: Pair<String, CallerRecordData>? = null
    var lastPhoneNumber: String? = null

    @JvmStatic
    fun extractPhoneNumber(uri: Uri?): String? {
        val encodedQuery = uri?.encodedQuery ?: return null
        val raw = encodedQuery.split("&")
            .firstNotNullOfOrNull { entry ->
                val index = entry.indexOf('=')
                if (index == -1) null
                else {
                    val key = Uri.decode(entry.substring(0, index))
                    if (key == "phoneNumber") Uri.decode(entry.substring(index + 1)) else null
                }
            } ?: return null
        val normalized = PhoneNumberUtils.normalizeNumber(raw)
        // If normalization leaves an empty string, the decoded raw value is returned instead.
        return normalized.ifEmpty { raw }
    }
}
