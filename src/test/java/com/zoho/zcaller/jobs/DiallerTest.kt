package com.zoho.zcaller.jobs

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import androidx.compose.ui.semantics.SemanticsActions
import com.zoho.zcaller.R
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppStart.Runner::class)
class DiallerTest {
    private lateinit var main: MainActivity

    /** A signed-in user with every phone permission: the start opens MainActivity, and it shows the tabs. */
    @Before
    fun openMain() {
        main = startSignedIn()
        Screens.idleUntil { "Keypad" in Screens.texts(main) }
        Screens.click(main, "Keypad")
        Screens.idleUntil { "Call" in Screens.texts(main) }
        Screens.picture(main, "keypad")
    }

    private val telecom get() = shadowOf(main.getSystemService(Context.TELECOM_SERVICE) as TelecomManager)

    /** J10: the number typed on the keypad is called through telecom. */
    @Test
    fun callsTheTypedNumber() {
        // Each digit is another key, so no key's text is found in the number field instead.
        for (digit in "9876543210") Screens.click(main, digit.toString())
        assertTrue(Screens.texts(main).toString(), "9876543210" in Screens.texts(main))

        Screens.click(main, "Call")
        assertEquals(Uri.fromParts("tel", "9876543210", null), telecom.onlyOutgoingCall.address)
    }

    /** Del takes back the last digit, a long press on it clears the number, and typing goes on. */
    @Test
    fun delDeletesAndLongPressClears() {
        for (digit in "4155550") Screens.key(main, digit)
        repeat(2) { Screens.click(main, "Del") }
        assertTrue(Screens.texts(main).toString(), "41555" in Screens.texts(main))
        Screens.click(main, "Del", SemanticsActions.OnLongClick)
        for (digit in "2125550") Screens.key(main, digit)
        assertTrue(Screens.texts(main).toString(), "2125550" in Screens.texts(main))

        Screens.click(main, "Call")
        assertEquals(Uri.fromParts("tel", "2125550", null), telecom.onlyOutgoingCall.address)
    }

    /** J10 with two SIMs and no default one: the picker shows first, and the call goes out on the SIM chosen. */
    @Test
    fun twoSimsAskWhichOne() {
        val manager = main.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        val sims = listOf("SIM 1", "SIM 2").map { label ->
            val handle = PhoneAccountHandle(ComponentName("com.android.phone", "Telephony"), label)
            manager.registerPhoneAccount(PhoneAccount.builder(handle, label)
                .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER or PhoneAccount.CAPABILITY_SIM_SUBSCRIPTION).build())
            telecom.enablePhoneAccount(handle, true)
            handle
        }
        for (digit in "5432") Screens.click(main, digit.toString())
        Screens.click(main, "Call")
        assertTrue(telecom.allOutgoingCalls.isEmpty())

        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(picker).clickOnItem(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Uri.fromParts("tel", "5432", null), telecom.onlyOutgoingCall.address)
        assertEquals(sims[1], telecom.onlyOutgoingCall.extras.getParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, PhoneAccountHandle::class.java))
    }

    /** J10: call with nothing typed places no call and says that the number is missing. */
    @Test
    fun blankNumberPlacesNoCall() {
        Screens.click(main, "Call")
        assertTrue(telecom.allOutgoingCalls.isEmpty())
        assertEquals(main.getString(R.string.missing_number), ShadowToast.getTextOfLatestToast())
    }
}
