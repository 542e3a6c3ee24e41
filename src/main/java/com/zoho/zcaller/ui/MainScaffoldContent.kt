/*
 * Scaffold body for the main screen: it fills the padded area with the primary surface colour and
 * hosts a RouteNavHost whose start destination is dialler or recents, handing it a callback action
 * kept across compositions.
 */
package com.zoho.zcaller.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.t_2
import androidx.navigation.NavHostController
import app.resources.ColorToken
import app.ui.actions.CallbackAction
import app.ui.util.ComposeUtils

class MainScaffoldContent(
    val navController: NavHostController,
    val shouldOpenDialScreen: Boolean,
    val activity: MainActivity,
    val startRoute: String
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(o1: Any?, o2: Any?, o3: Any?) {
        val paddingValues = o1 as PaddingValues
        val composer = o2 as t_2
        var changed = o3 as Int

        // Record whether the padding changed when the caller did not say
        if (changed and 6 == 0) {
            changed = changed or if (composer.f(paddingValues)) 4 else 2
        }

        // The mask 0x13 needs bit 0x1 clear and bits 0x2 and 0x10 set, so changed 0x12 or 0x16
        // takes the composer.N() branch when composer.z() is true, and no content is built then.
        if (changed and 0x13 == 0x12 && composer.z()) {
            composer.N()
        } else {
            val startDestination = if (shouldOpenDialScreen) "dialler" else "recents"
            val modifier = androidx.compose.foundation.layout.b_2.k(
                androidx.compose.foundation.layout.b_2.q(
                    androidx.compose.foundation.q.e(
                        androidx.compose.ui.o_2.b,
                        ComposeUtils.resolveColor(ColorToken.sys_surface_primary, composer),
                        androidx.compose.ui.graphics.C_2.a
                    )
                ),
                paddingValues
            )

            composer.T(-289185409)
            val activityChanged = composer.f(activity)
            val originalChanged = composer.f(startRoute)
            val originalValue = composer.I()

            // A new CallbackAction is built and stored through composer.d0 when composer.f flags
            // activity or startRoute, or when the stored value equals
            // androidx.compose.runtime.o_2.a; otherwise the stored one is reused.
            val onCallback = if ((activityChanged or originalChanged) || originalValue == androidx.compose.runtime.o_2.a) {
                val callbackAction = CallbackAction(activity, 4, startRoute)
                composer.d0(callbackAction)
                callbackAction
            } else {
                originalValue
            }

            composer.q(false)

            ComposeUtils.RouteNavHost(
                navController,
                startDestination,
                modifier,
                null,
                null,
                null,
                null,
                null,
                null,
                onCallback as Function1<Any?, Unit>,
                composer,
                0,
                0x1f8
            )
        }
    }
}
