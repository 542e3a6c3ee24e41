/*
 * Kinds 0 and 6 create an EditListView or a MenuListView on the captured activity with a fresh
 * generated id; their Context argument is only cast. Kinds 1, 2 and the default react to a Boolean
 * by finishing the task or changing the loader. Kinds 3 and 5 configure navigation options. Kind 4
 * calls b() on target.
 */
package com.zoho.zcaller.ui

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.navigation.E_2
import androidx.navigation.g0_2
import androidx.navigation.k0_2
import com.zoho.mobile.aklist.editlist.ui.views.EditListView
import com.zoho.mobile.aklist.menulist.common.ui.views.MenuListView
import app.network.FunctionDispatch

/** Runs one of several single-argument callbacks against [target], selected by [kind]. */
class LambdaDispatcher(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as Context
            val activity = target as CallerDetailsModuleSettingsActivity
            EditListView(activity, null, 0).also {
                it.id = View.generateViewId()
            }
        }

        1 -> {
            p1 as Boolean
            (target as DeepLinkingActivity).finishAndRemoveTask()
            Unit
        }

        2 -> {
            p1 as Boolean
            (target as LaunchActivity).also {
                // The start screen is resolved before the loader is hidden.
                it.resolveStartScreen()
                it.loaderVisibility(false)
            }
            Unit
        }

        3 -> DialerNavigationEffect.configureNavOptions(target as g0_2, p1 as k0_2)

        4 -> {
            p1 as androidx.compose.ui.graphics.drawscope.f_2
            (target as androidx.compose.ui.node.Q_2).b()
            Unit
        }

        5 -> {
            val navOptions = p1 as k0_2
            // Pops up to the start destination of the target's graph, then sets launchSingleTop
            // and restoreState on the same options.
            navOptions.popUpTo((target as E_2).graph.startDestinationId, FunctionDispatch(6) as (androidx.navigation.B0_2) -> Unit)
            navOptions.launchSingleTop = true
            navOptions.restoreState = true
            Unit
        }

        6 -> {
            p1 as Context
            val activity = target as Activity
            MenuListView(activity, null, 0).also {
                it.id = View.generateViewId()
            }
        }

        else -> {
            val booleanValue = p1 as Boolean
            (target as BaseComposeActivity).also {
                // Equivalent to loaderVisibility(booleanValue).
                if (booleanValue) it.loaderVisibility(true)
                else it.loaderVisibility(false)
            }
            Unit
        }
    }
}
