/*
 * Navigates to the dialler route on request, using options that pop the back stack to the graph's
 * start destination and launch single-top.
 */
package com.zoho.zcaller.ui

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

object DialerNavigationEffect {

    fun configureNavOptions(navController: NavHostController, options: NavOptionsBuilder) {
        options.popUpTo(navController.graph.startDestinationId) {
            configurePopUpTo()
        }
        options.launchSingleTop = true
    }

    /**
     * inclusive = true removes the start destination itself as well as the entries above it.
     */
    private fun PopUpToBuilder.configurePopUpTo() {
        inclusive = true
    }

    fun openDialScreenIfNeeded(shouldOpenDialScreen: Boolean, navController: NavHostController) {
        if (shouldOpenDialScreen) {
            val currentRoute = navController.currentDestination?.route
            // A null current route counts as not dialler, so navigation still happens.
            if (currentRoute != "dialler") {
                navController.navigate("dialler") {
                    configureNavOptions(navController, this)
                }
            }
        }
    }
}
