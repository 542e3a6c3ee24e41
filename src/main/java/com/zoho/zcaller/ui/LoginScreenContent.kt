/*
 * Supplies the composable body of the login destination: each invocation reads the activity's
 * current intentState value and hands the activity, the stored url and that intent to
 * MathUtils.LoginScreen.
 */
package com.zoho.zcaller.ui

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import widgets.MathUtils

class LoginScreenContent(
    val activity: MainActivity,
    val url: String
) : Function4<androidx.compose.animation.q, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        scope: androidx.compose.animation.q,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        val state = activity.intentState
        val intent = state.value
        MathUtils.LoginScreen(activity, url, intent, composer, 0)
    }
}
