/*
 * Shows the sign-out dialog whenever isSignOutAlertVisible is true and does nothing when it is
 * false. The sign-out button uses the link colour and the localised sign-out text. Its click runs
 * an InCallActionHandler built on a LambdaDispatcher for the activity, and dismissing the dialog
 * runs a CallStateSetter on the same visibility state.
 */
package com.zoho.zcaller.ui.screen

import androidx.compose.runtime.MutableState
import com.zoho.mobile.callerdetails.ui.compose.AlertButton
import com.zoho.zcaller.R
import com.zoho.zcaller.incall.CallStateSetter
import com.zoho.zcaller.incall.InCallActionHandler
import com.zoho.zcaller.ui.BaseComposeActivity
import com.zoho.zcaller.ui.LambdaDispatcher
import com.zoho.zcaller.util.CallHelper

@Suppress("UNCHECKED_CAST")
fun SignOutAlertEffect(
    appCompatActivity: BaseComposeActivity,
    isSignOutAlertVisible: MutableState<Boolean>,
){
    if (isSignOutAlertVisible.value) {
        val onDismiss = CallStateSetter(isSignOutAlertVisible, 10)
        val dispatcher = LambdaDispatcher(appCompatActivity, 7)
        val signoutBtn = AlertButton(
            buttonColorRes = R.color.link_color,
            clickListener = InCallActionHandler(dispatcher, 6, appCompatActivity) as () -> Boolean,
            displayText = CallHelper.getResourceString(R.string._signout)
        )
        CallHelper.showSignOutDialog(
            appCompatActivity,
            signoutBtn,
            { onDismiss() }
        )
    }
}

// Hides the sign-out alert
fun dismissAlert(isVisible: MutableState<Boolean>) {
    // SignOutAlertEffect shows the dialog only while this flag is true.
    isVisible.value = false
}
