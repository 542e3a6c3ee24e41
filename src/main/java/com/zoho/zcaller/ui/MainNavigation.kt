package com.zoho.zcaller.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.t_2
import androidx.navigation.NavHostController

/** The main destinations that code navigates to by name; HOME is the dial pad a dial intent opens. */
enum class Screen(val route: String) {
    HOME("dialler")
}

/**
 * Opens screen with the dialler's navigation options (back stack cleared, single top); nothing
 * happens when it is already current.
 */
fun NavHostController.navigateToMainDestination(screen: Screen) {
    if (currentDestination?.route != screen.route) {
        navigate(screen.route) {
            DialerNavigationEffect.configureNavOptions(this@navigateToMainDestination, this)
        }
    }
}

/** The main screen's bottom bar, listing the home tabs. */
@Composable
fun BottomNavigationBar(navController: NavHostController) {
    homeBottomBarContent(navController)()
}

/**
 * The main screen's navigation host with the recents, contacts, dialler and settings routes; a
 * dial intent starts on the dialler with its number.
 */
@Composable
fun MainNavGraph(navController: NavHostController, openDialScreen: Boolean, dialNumber: String?, activity: MainActivity) {
    MainScaffoldContent(navController, openDialScreen, activity, dialNumber ?: "")
        .invoke(PaddingValues(), t_2.of(currentComposer), 0)
}
