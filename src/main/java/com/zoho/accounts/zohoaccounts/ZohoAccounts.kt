package com.zoho.accounts.zohoaccounts

import android.app.Activity

/** What the account screens start on the SDK. */
object ZohoAccounts {
    /** Opens the sign-in page to add an account; its result goes to the flow's callback. */
    @JvmStatic
    fun openSignIn(activity: Activity) {
        AccountsManager.getInstance(activity).showLoginScreen(activity, null, null, false)
    }
}
