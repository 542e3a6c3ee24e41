package com.zoho.zcaller.ui

import androidx.compose.runtime.Composable
import androidx.navigation.g0_2
import common.HomeBottomBar
import navigation.HomeTab

/** Bottom bar listing the home tabs in display order. */
fun homeBottomBarContent(navController: g0_2): @Composable () -> Unit = {
    HomeBottomBar(
        navController,
        listOf(HomeTab.RECENT_HISTORY, HomeTab.CONTACTS, HomeTab.DIALLER, HomeTab.SETTINGS)
    )
}
