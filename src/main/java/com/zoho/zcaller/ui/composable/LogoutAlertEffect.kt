/*
 * A suspend effect that shows the sign-out dialog over the activity, with one button whose action
 * calls onLogoutClick.
 */
package com.zoho.zcaller.ui.composable

import androidx.compose.runtime.MutableState
import com.zoho.mobile.callerdetails.ui.compose.AlertButton
import com.zoho.zcaller.ui.BaseComposeActivity
import com.zoho.zcaller.util.CallHelper
import com.zoho.zcaller.util.CallHelper.getResourceString
import kotlinx.coroutines.CoroutineScope

class LogoutAlertEffect(
    val activity: BaseComposeActivity,
    val onLogoutClick: () -> Unit,
    val isSignOutAlertVisible: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The trailing callback sets isSignOutAlertVisible to false. The flag is cleared only when
        // showSignOutDialog invokes that callback.
        CallHelper.showSignOutDialog(
            activity,
            AlertButton(
                getResourceString(2132017668),
                2131101106,
                {
                    onLogoutClick()
                    // The button action returns true after the logout callback has run.
                    true
                }
            )
        ) { isSignOutAlertVisible.value = false }
    }
}
