/*
 * Opens the calls-and-messages settings hub under Robolectric and drives its Compose semantics.
 * The test clears the share-data preference, clicks the phone-number row, waits until navigation
 * reaches phoneFragment and the switch after the share-data title exists, then invokes that
 * switch's click action. It passes once the preference reads true and the switch reports
 * ToggleableState.On. signedIn prepares the session and organisation, and destination reads the
 * navigation state used in the wait.
 */
package com.zoho.zcaller.jobs

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.braralix.CallLogPrefs
import com.zoho.mobile.callerdetails.settings.CallsAndMessagesSettingsActivity
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.R
import com.zoho.zcaller.start.AppStart
import com.zoho.zcaller.util.AccountsSessionUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import server.CrmServer

@RunWith(AppStart.Runner::class)
class PhoneNumberSettingsTest {
    /** In the hub, the phone-number row opens the phone-number settings, whose share-data row
     *  shows its switch; switching it on stores allowDataToOtherAppsPreference, from which the screen seeds it. */
    @Test
    fun phoneNumberRowOpensTheSettings() {
        signedIn()
        // Starting from false makes the later true, and the switch's On state, the result of the
        // click.
        CallLogPrefs.preferences.edit().putBoolean("allowDataToOtherAppsPreference", false).commit()
        val hub = Robolectric.buildActivity(CallsAndMessagesSettingsActivity::class.java).setup().get()
        val phoneNumbers = hub.getString(R.string.phone_number_preference_title)
        Screens.idleUntil { phoneNumbers in Screens.texts(hub) }
        Screens.click(hub, phoneNumbers)
        val shareData = hub.getString(R.string.share_data_title)
        Screens.idleUntil { destination(hub) == R.id.phoneFragment && switchAfter(hub, shareData) != null }
        Screens.picture(hub, "phone-number-settings")

        // Invokes the node's OnClick semantics action directly; action!! fails the test if the
        // node has no click handler.
        switchAfter(hub, shareData)!!.config[SemanticsActions.OnClick].action!!.invoke()
        Screens.idleUntil { CallLogPrefs.preferences.getBoolean("allowDataToOtherAppsPreference", false) }
        // The node is fetched again, so the assertion reads the state the screen drew after the
        // stored change.
        assertEquals(ToggleableState.On, switchAfter(hub, shareData)!!.config[SemanticsProperties.ToggleableState])
    }

    /** Ann is signed in (once: the sandbox keeps the session for the next test) with an organisation chosen. */
    private fun signedIn() {
        AppStart.Runner.crm.addUser(CrmServer.User("7001", "1001", "Ann Lee", "ann@example.com", "9001"))
        if (!AccountsSessionUtil.isUserSignedIn()) signInAnn()
        // Stores the fake server's URL under ORG_API_URL together with the organisation id.
        BraraLix.prefs.edit().putString("ORG_ID", "2001").putString("ORG_API_URL", AppStart.Runner.crm.url).commit()
    }

    /**
     * Returns the id of the navigation controller's current destination, or null before one is
     * set; the casts throw if the activity is not a FragmentActivity or the settingsHostFragment
     * is not a NavHostFragment.
     */
    private fun destination(activity: Activity) = ((activity as FragmentActivity).supportFragmentManager
        .findFragmentById(com.zoho.mobile.callerdetails.R.id.settingsHostFragment) as NavHostFragment)
        .navController.currentDestination?.id
}
