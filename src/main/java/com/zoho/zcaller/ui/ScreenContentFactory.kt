/*
 * Composable body chosen by screenId: 0 renders a_2.j, 1 renders ViewExtensionsKt.RecentsScreen,
 * and every other value, negatives included, falls to d_2.f; each receives the activity, the
 * composer and 0.
 */
package com.zoho.zcaller.ui

import android.support.v4.media.session.a_2
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.bumptech.glide.d_2
import screens.ViewExtensionsKt

class ScreenContentFactory(
    val activity: MainActivity,
    val screenId: Int
) : Function4<androidx.compose.animation.q, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        scope: androidx.compose.animation.q,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        when (screenId) {
            0 -> a_2.j(activity, composer, 0)
            1 -> ViewExtensionsKt.RecentsScreen(activity, composer, 0)
            else -> d_2.f(activity, composer, 0)
        }
    }
}
