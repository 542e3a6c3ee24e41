/*
 * Checks how PhoneNumberUriParser.extractPhoneNumber reads the phoneNumber query value of CRM dial
 * deep links.
 */
package com.zoho.zcaller.util

import android.app.Application
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A CRM deep link hands the dialler the number in its phoneNumber query value.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // ApplicationClass is not in the build yet
class PhoneNumberUriParserTest {

    @Test
    fun phoneNumberIsDecodedAndNormalisedFromTheFirstMatchingEntry() {
        // %2B1%20555-0100 decodes to "+1 555-0100", and dropping the space and hyphen gives
        // +15550100; the later 999 is ignored, and the valueless flag parameter does not disturb
        // parsing.
        val uri = Uri.parse("zohocrm://dial?source=crm&flag&phoneNumber=%2B1%20555-0100&phoneNumber=999")
        assertEquals("+15550100", PhoneNumberUriParser.extractPhoneNumber(uri))
    }

    @Test
    fun noNumberGivesNullAndANumberWithNoDigitsStaysAsGiven() {
        assertNull(PhoneNumberUriParser.extractPhoneNumber(Uri.parse("zohocrm://dial?source=crm")))
        assertNull(PhoneNumberUriParser.extractPhoneNumber(Uri.parse("zohocrm://dial")))
        // A value with no digits comes back unchanged rather than as an empty string.
        assertEquals("--", PhoneNumberUriParser.extractPhoneNumber(Uri.parse("zohocrm://dial?phoneNumber=--")))
    }
}
