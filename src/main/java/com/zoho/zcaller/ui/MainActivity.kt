/*
 * Hosts the main UI, a scaffold with a bottom navigation bar around MainNavGraph, and turns dial
 * intents into navigation. intentState mirrors the activity's current intent: onCreate and
 * onNewIntent write to it, and because it is Compose state, renderScaffold recomposes and
 * recomputes the dial flag and number passed down. onCreate also takes a one-shot phone number
 * from PhoneNumberUriParser and logs it along with the intent source.
 */
package com.zoho.zcaller.ui

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import com.zoho.zcaller.util.DebugLogger
import com.zoho.zcaller.util.PhoneNumberUriParser
import app.util3.AppUtils.Companion.dialNumberOf as getDialNumber
import app.util3.AppUtils.Companion.dialSourceOf as getIntentSource
import app.util3.AppUtils.Companion.isDialIntent
import com.zoho.apptics.appupdates.AppUpdateModuleImpl
import model.LogClass
import model.LogThread

class MainActivity : BaseComposeActivity() {

    // Holds the Intent currently relevant for the Compose scaffold – updated in onCreate and onNewIntent.
    val intentState = mutableStateOf<Intent?>(null)

    /**
     * Renders the main Compose UI with the bottom navigation bar
     * and navigation host for all main destinations.
     */
    @Composable
    override fun renderScaffold() {
        // The controller is remembered, so navigation state survives recompositions triggered by
        // new intents.
        val navController = rememberNavController()

        // React to deep links / new intents.
        val openDialScreen = isDialIntent(intentState.value)
        val dialNumber = getDialNumber(intentState.value)
        val currentIntent = intentState.value
        // Keyed on the intent object, so the effect runs again for each new intent; a dial intent
        // navigates to HOME, and any other intent does nothing.
        LaunchedEffect(currentIntent) {
            if (openDialScreen) {
                navController.navigateToMainDestination(Screen.HOME)
            }
        }

        Scaffold(
            bottomBar = {
                BottomNavigationBar(navController = navController)
            }
        ) { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .background(MaterialTheme.colorScheme.surface)
            ) {
                // Receives the dial flag and number derived from the current intent.
                MainNavGraph(
                    navController = navController,
                    openDialScreen = openDialScreen,
                    dialNumber = dialNumber,
                    activity = this@MainActivity
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Save incoming intent into state for the Compose scaffold
        intentState.value = intent
        super.onCreate(savedInstanceState)
        // The update prompt that the analytics server describes, if any, shows over the main screen.
        AppUpdateModuleImpl.checkAndShowVersionAlert(this)

        // The value is read and then cleared, so each stored number is logged at most once.
        val phoneNumber = PhoneNumberUriParser.lastPhoneNumber
        PhoneNumberUriParser.lastPhoneNumber = null

        // A null or empty number skips logging.
        if (!phoneNumber.isNullOrEmpty()) {

            DebugLogger.writeDebugLog(
                this,
                phoneNumber,
                LogThread.DIAL,
                LogClass.MAIN_ACTIVITY,
                getIntentSource(intent)
            )
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the state written below.
        setIntent(intent)

        // Update the intent observed by the Compose scaffold
        intentState.value = intent
    }
}
