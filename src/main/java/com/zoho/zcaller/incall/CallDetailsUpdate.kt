/*
 * Fills a CallDetails with the name and photo of the contact for a call's number, taking
 * CallManager's cached contact when its number matches the raw or formatted number and otherwise
 * calling ContactLookup. isDataFetched is set only after both fields are written.
 */
package com.zoho.zcaller.incall

import android.telecom.Call
import com.zoho.mobile.callerdetails.util.CallerIdUtils
import com.zoho.zcaller.ApplicationClass
import com.zoho.zcaller.util.CallHelper
import com.zoho.zcaller.util.ContactLookup
import calls.model.CallDetails
import calls.model.DeviceContact as Contact

suspend fun CallDetailsUpdate(call: Call, currentDisplayName: String?, callDetails: CallDetails) {
    val phNumber =
        call.details?.let { it.handle?.schemeSpecificPart }
    // A call with no handle or an empty number leaves the details untouched and isDataFetched
    // false.
    if (phNumber.isNullOrEmpty()) return

    val contactUi = CallManager.cachedContact
    val contact =
        if (contactUi != null) {
            val formattedNumber = CallerIdUtils.formatNumber(phNumber, true)

            if (contactUi.first == formattedNumber || contactUi.first == phNumber) {
                // The cached contact is used once, then dropped
                CallManager.cachedContact = null
                contactUi.second as Contact
            } else {
                ContactLookup
                    .lookupContact(
                        phNumber,
                        currentDisplayName,
                        phNumber
                    )
            }
        } else {
            ContactLookup
                .lookupContact(
                    phNumber,
                    currentDisplayName,
                    phNumber
                )
        }

    callDetails.displayName = contact.displayName
    // The photo is loaded by the found contact's contactId through the application's
    // ContentResolver.
    callDetails.contactImageBitMap =
        CallHelper.loadContactPhoto(
            ApplicationClass
                .instance
                .getContentResolver(),
            contact.contactId,
        )
    callDetails.isDataFetched = true
}
