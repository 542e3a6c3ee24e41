/*
 * Routes the user at app start to one of several Compose screens, or on to MainActivity, based on
 * sign-in state, the stored org id and phone permissions. resolveStartScreen makes the decision
 * and writes screenState, which the scaffold observes. It runs from onCreate, from onNewIntent, on
 * first composition and after authentication completes. Once the user is signed in, has an org id
 * and holds all permissions, openMainActivity forwards any dial intent and finishes this activity.
 * onResume, the permission launcher and onActivityResult all reach that same step once permissions
 * are present.
 */
package com.zoho.zcaller.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import com.zoho.mobile.callerdetails.util.PermissionUtils as AppContextHolder
import com.zoho.mobile.callerdetails.util.CallSettingsHelper as CallerDetailsSetup
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.R
import com.zoho.zcaller.util.AccountsSessionUtil
import com.zoho.zcaller.util.PhonePermissions
import components.MessageWithAction
import app.util3.AppUtils.Companion.dialNumberOf as getDialNumber
import app.util3.AppUtils.Companion.isDialIntent
import login.LoginScreen
import model.AuthSource
import permissions.PermissionOnBoardScreen
import screens.LaunchScreen
import splash.SplashLogo

/**
 * Entry point activity. Handles splash, login, permission onboarding, and org selection
 * before routing the user to [MainActivity].
 */
@SuppressLint("CustomSplashScreen")
class LaunchActivity : BaseComposeActivity() {

    /**
     * onCreate compares this with the current intent to spot a repeated dial launch, and each
     * start resolution refreshes it.
     */
    var lastIntent: Intent? = intent
    // Screen state drives what Compose renders. SPLASH_SCREEN is the initial state;
    // resolveStartScreen() may immediately switch it to another screen based on login/org state.
    val screenState = MutableLiveData(LaunchScreen.SPLASH_SCREEN)

    /**
     * Renders the screen selected by [screenState].
     */
    @Composable
    override fun renderScaffold() {
        Box(
            modifier = Modifier.fillMaxSize().background(colorResource(R.color.sys_container_secondary)),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = androidx.compose.foundation.layout.b_2.h(
                    androidx.compose.foundation.layout.b_2.q(Modifier.fillMaxWidth())
                ),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // observeAsState recomposes this block whenever screenState changes; a null value
                // or any unlisted state renders nothing inside the Column.
                when (screenState.observeAsState().value) {
                    // Shows only the logo; this is also the state left behind after MainActivity
                    // has been opened.
                    LaunchScreen.SPLASH_SCREEN -> {showLoadingIndicator()}
                    // Reached when the user is signed in but no org id is stored: the organisation
                    // choice, as OrgSelectionActivity shows it; the chosen one resolves the start again.
                    LaunchScreen.ORG_SELECTION_SCREEN -> {
                        OrgSelectionScreen(
                            activity = this@LaunchActivity,
                            onBack = { finish() },
                            horizontalPadding = 16.dp,
                            onRefresh = { recreate() },
                            onOrgSelected = { resolveStartScreen() },
                            footer = null
                        )
                    }
                    LaunchScreen.PERMISSION_ON_BOARD_SCREEN -> {
                        // Its sign-out runs onLogoutClick while the state is still
                        // PERMISSION_ON_BOARD_SCREEN, so the sign-out is tagged
                        // AuthSource.PERMISSION_SCREEN; logout jumps straight to login without
                        // re-resolving.
                        PermissionOnBoardScreen(
                            this@LaunchActivity,
                            LaunchLogoutRef(this@LaunchActivity),
                            16.dp,
                            true,
                            onLoaderVisibility = {
                                loaderVisibility.value = it
                            },
                            onLogout = {
                                screenState.value = LaunchScreen.LOGIN_SCREEN
                            }
                        )
                    }
                    LaunchScreen.LOGIN_SCREEN -> {
                        // LoginScreen gets permissionLauncher, so permission requests started from
                        // login also lead into MainActivity once everything is granted.
                        LoginScreen(this@LaunchActivity, LaunchLogoutAction(this@LaunchActivity), permissionLauncher)
                    }
                    else -> {}
                }
                // Keyed on Unit, this runs once when the Column first enters composition: it
                // re-resolves the screen, then records the intent.
                LaunchedEffect(Unit) {
                    resolveStartScreen()
                    lastIntent = getIntent()
                }
            }
        }
        LaunchedEffect(Unit) {
        }

    }

    /**
     * Signs the user out, telling the session whether the request comes from the
     * permission onboarding screen.
     */
    fun onLogoutClick() {
        // The loader is switched on before the sign-out starts; the completion callback hides it
        // and re-runs resolveStartScreen to pick the next screen.
        loaderVisibility.value = true
        // The source is read from screenState at call time, so only calls made while onboarding is
        // displayed report PERMISSION_SCREEN.
        AccountsSessionUtil.authenticate(
            if (screenState.value == LaunchScreen.PERMISSION_ON_BOARD_SCREEN) {
                AuthSource.PERMISSION_SCREEN
            } else {
                AuthSource.DEFAULT
            }
        ) {
            loaderVisibility.value = false
            resolveStartScreen()
        }
    }

    /**
     * Resolves the next screen to show based on login state and org availability.
     */
    fun resolveStartScreen() {
        // Checks run in order: sign-in, then org id, then permissions. For example, a signed-in
        // user with an org id who lacks one permission gets PERMISSION_ON_BOARD_SCREEN, while a
        // null or empty org id gives ORG_SELECTION_SCREEN even when every permission is granted.
        screenState.value = if (!AccountsSessionUtil.isUserSignedIn()) {
            LaunchScreen.LOGIN_SCREEN
        } else if (!BraraLix.orgId.isNullOrEmpty()) {
            if (PhonePermissions.hasAllPermissions(this)) {
                // Starts MainActivity and finishes this one; the state falls back to SPLASH_SCREEN
                // so only the logo shows in the meantime.
                openMainActivity()
                LaunchScreen.SPLASH_SCREEN
            } else {
                LaunchScreen.PERMISSION_ON_BOARD_SCREEN
            }
        } else {
            LaunchScreen.ORG_SELECTION_SCREEN
        }
        // Show the error message saved by a failed logout
        val messageOnFailedLogOut = BraraLix.getEncryptedPrefs()?.getString("LOGOUT_ERROR_MESSAGE", null)
        // The key is read on every call, so the toast appears each time resolveStartScreen runs
        // while the key holds a value.
        if (messageOnFailedLogOut != null) {
            // Prefer the current activity; fall back to the application context
            val activity = AppContextHolder.activityReference?.get()
            val contextPair = if (activity != null) {
                Pair(activity, true)
            } else {
                Pair(AppContextHolder.context, false)
            }
            // The toast uses whichever context was picked above, shown for the short duration.
            Toast.makeText(contextPair.first, messageOnFailedLogOut, Toast.LENGTH_SHORT).show()
        }
    }
    @Composable
    fun ColumnScope.showLoadingIndicator() {
        // The logo is centred horizontally inside the Column.
        SplashLogo(Modifier.align(Alignment.CenterHorizontally))
    }
    @Composable
    fun ColumnScope.showSplashMessage() {
        SplashLogo(
            androidx.compose.foundation.layout.A_2.a(Modifier).align(Alignment.CenterHorizontally)
        )
        // Shows the signed-out string; tapping the action switches directly to the login screen.
        MessageWithAction(
            getString(R.string.signed_out),
            Modifier.padding(16.dp)
        ) {
            screenState.value = LaunchScreen.LOGIN_SCREEN
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP together with FLAG_ACTIVITY_SINGLE_TOP makes an existing
     * MainActivity in the task receive the intent through onNewIntent instead of a second copy
     * being stacked.
     */
    fun openMainActivity() {
        val mainIntent = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            val currentIntent = getIntent()
            // Only dial intents are forwarded. The flag, the extracted number, the action and the
            // data are copied across; other launches carry no extras.
            if (isDialIntent(currentIntent)) {
                putExtra("OPEN_DIAL_SCREEN", true)
                putExtra("DIAL_NUMBER", getDialNumber(currentIntent))
                action = currentIntent?.action
                data = currentIntent?.data
            }
        }
        startActivity(mainIntent)
        // Finishing here removes this activity, so pressing back from MainActivity does not return
        // to it.
        finish()
    }

    /**
     * registerForActivityResult has to run before the activity starts, which is why this is a
     * property initializer. When the result comes back, the call-log and caller-id defaults are
     * applied and main opens only if every permission is held.
     */
    val permissionLauncher =
        registerForActivityResult(androidx.fragment.app.e0_2(1)) {
            if (PhonePermissions.hasAllPermissions(this)) {
                CallerDetailsSetup.applyCallLogDefaults()
                CallerDetailsSetup.applyCallerIdDefaults()
                openMainActivity()
            }
        }

    /**
     * Handles results for request code 202 with the same steps as permissionLauncher.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 202 && PhonePermissions.hasAllPermissions(this)) {
            CallerDetailsSetup.applyCallLogDefaults()
            CallerDetailsSetup.applyCallerIdDefaults()
            // Always navigate to main dashboard after granting permissions
            openMainActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Avoid a duplicate launch when this activity is not the root of its task
        val currentIntent = intent
        // Returning right after finish skips resolveStartScreen, so no navigation starts from the
        // instance that is closing.
        if (!isTaskRoot && currentIntent?.action == Intent.ACTION_MAIN
            && intent?.hasCategory(Intent.CATEGORY_LAUNCHER) == true) {
            finish()
            return
        }
        // Second guard: a dial intent reaching a non-root instance whose intent matches lastIntent
        // also closes at once.
        if (!isTaskRoot && lastIntent == intent && isDialIntent(intent)) {
            finish()
            return
        }
        // Resolving here sets the initial state before the first frame; lastIntent is updated
        // afterwards.
        resolveStartScreen()
        lastIntent = intent
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent current, so openMainActivity forwards the new dial data.
        setIntent(intent)
        resolveStartScreen()
    }

    override fun onResume() {
        super.onResume()
        // Navigation happens only when the user is signed in with an org id; otherwise the current
        // screen stays. This also covers returning from elsewhere after permissions were granted.
        if (!AccountsSessionUtil.isUserSignedIn() || BraraLix.orgId.isNullOrEmpty()) {
            return
        }
        if (!isFinishing && PhonePermissions.hasAllPermissions(this)) {
            openMainActivity()
        }
    }
}
