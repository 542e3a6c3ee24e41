/*
 * One function object carries out four click actions and reads its three untyped slots differently
 * for each. Kind 0 starts the deep-link organisation load, 1 moves the bottom bar, 2 places a
 * call, and any other value switches organisation. Callers must put objects of the types each
 * branch casts to in the matching slots, or the cast throws ClassCastException.
 */
package com.zoho.zcaller.ui

import analytics.CallCategory
import analytics.CallSource
import app.analytics2.ModuleTracker
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.E_2
import app.api.model.Organisation
import com.zoho.zcaller.incall.CallManager
import com.zoho.zcaller.util.CallHelper
import kotlinx.coroutines.launch
import navigation.BottomNavItem
import organisation.selectOrganisation
import app.util3.AppUtils

/**
 * Click actions for the deep-link dialog, the bottom navigation bar, the call button and
 * the organisation switch. [kind] selects the action.
 */
@Suppress("UNCHECKED_CAST")
class LaunchActionLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : () -> Any {

    /**
     * Swaps the first two arguments so the item lands in first and the route in second, as kind 1
     * reads them.
     */
    constructor(currentRoute: String?, item: BottomNavItem, navController: E_2) :
        this(item, currentRoute, navController, 1)

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Load the organisation named by the deep link
                val activity = first as DeepLinkingActivity
                val viewModel = activity.viewModel
                // The !! throws NullPointerException if the dialog was built with a null orgId.
                val orgId = (second as String?)!!
                val intent = third as Intent
                val onSuccess = IntentActionLambda(activity, intent, 2)
                val loaderCallBack = DeepLinkLoaderVisibility(activity)
                // The load runs in the view model's scope, not the dialog's, so leaving the
                // composition doesn't cancel it; true is returned before it finishes.
                viewModel.viewModelScope.launch {
                    deepLinkLoad(loaderCallBack, onSuccess, orgId)
                }
                return true
            }

            1 -> {
                val item = first as BottomNavItem
                // Clicking the item already selected neither navigates nor logs a tracker event.
                if ((second as String?) != item.route) {
                    val navController = third as E_2
                    navController.navigate(item.route, LambdaDispatcher(navController, 5) as androidx.navigation.k0_2.() -> Unit)
                    val tracker = ModuleTracker(item.name, 0)
                    tracker.updateEvent(
                        "BOTTOM_NAV_BAR",
                        "SUCCESS",
                        label = "CLICK",
                        subItem = tracker.moduleName
                    )
                    tracker.dispatch()
                }
                return Unit
            }

            2 -> {
                val activity = first as Activity
                CallHelper.startCall(
                    activity,
                    second as String,
                    CallCategory.DIRECT,
                    CallSource.IN_APP,
                    AppUtils.dialSourceOf(activity.intent)
                )
                (third as View).performHapticFeedback(3)
                return Unit
            }

            else -> {
                // The organisation can't be switched while a call is active
                if (CallManager.activeCalls.isNotEmpty()) {
                    CallHelper.showToastResource(2132017812)
                } else {
                    (first as Organisation).selectOrganisation(
                        second as () -> Any?,
                        third as (Boolean) -> Unit
                    )
                }
                // Returns true whether or not the switch took place.
                return true
            }
        }
    }
}
