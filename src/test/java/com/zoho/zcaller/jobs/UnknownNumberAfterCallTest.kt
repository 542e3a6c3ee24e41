/*
 * Runs the after-call flow for a signed-in user with call logging on, with a test call log
 * provider registered for the call log authority and one finished call from a number no CRM record
 * holds. The test waits for the unknown-number screen, ticks its don't-show-again box through
 * Compose semantics, closes the screen and then reads the stored preference.
 */
package com.zoho.zcaller.jobs

import android.app.Activity
import android.os.Looper
import android.provider.CallLog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.braralix.CallLogPrefs
import com.zoho.mobile.callerdetails.ui.afteraction.UnknownNumberAfterActionScreen
import com.zoho.zcaller.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

/** After a call with a number that no CRM record holds, the unknown-number screen opens. */
@RunWith(AppStart.Runner::class)
class UnknownNumberAfterCallTest {
    /** Its "don't show again", still checked when the screen closes, turns the screen off. */
    @Test
    fun unknownNumberScreenAndDontShowAgain() {
        signedInWithCallLogging()
        // The screen starts enabled, so a false value at the end can only come from the click;
        // commit writes synchronously, so the values are in place before the call is handled.
        CallLogPrefs.preferences.edit().putBoolean("unknownNumberPreference", true)
            .putBoolean("callLogSettingsScreenAccessed", false).commit()
        val calls = CallLoggingTest.CallLogProvider()
        // Registered before the call is added, so the app's call log queries reach this provider.
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, calls)
        finishedCall(calls, "+15550100999", CallLog.Calls.INCOMING_TYPE, 25)

        val controller = openedScreen(UnknownNumberAfterActionScreen::class.java)
        val screen = controller.get()
        Screens.idleUntil { "Don't show again" in Screens.texts(screen) }
        assertTrue(Screens.texts(screen).toString(), "Unknown number" in Screens.texts(screen))
        Screens.picture(screen, "unknown-number")
        clickIconBefore(screen, "Don't show again")
        // The preference is read only after the activity is destroyed, since the box takes effect
        // when the screen closes; the default true in getBoolean means a missing key also fails.
        controller.pause().stop().destroy()
        assertEquals(false, CallLogPrefs.preferences.getBoolean("unknownNumberPreference", true))
    }

    /** Clicks the nearest clickable node before the one showing [text] (the check box icon of its label). */
    private fun clickIconBefore(activity: Activity, text: String) {
        // Pre-order walk (the node, then each child's subtree), so a label's check box icon comes
        // before the label in the list.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        val nodes = views(activity.window.decorView).filterIsInstance<RootForTest>().flatMap { all(it.semanticsOwner.rootSemanticsNode) }
        // Matches a node whose Text entries include one exactly equal to text; if none does, the
        // index is -1 and subList throws.
        val label = nodes.indexOfFirst { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // Takes the clickable node closest before the label and runs its OnClick action directly;
        // with none before it, last throws NoSuchElementException.
        nodes.subList(0, label).last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the click's state changes and recomposition run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
