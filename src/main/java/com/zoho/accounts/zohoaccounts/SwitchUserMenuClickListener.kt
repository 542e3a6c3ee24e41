/*
 * Handles a tap on a user in the switch-user menu. It shows the progress bar. When the tapped
 * user's id equals menuHolder.payload, it sets an OK result on the ManageActivity carrying the
 * current user and a SWITCHED flag. It then makes sure the shared AccountsHandler state exists and
 * removes the tapped user with a completion callback built from this listener.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.compose.ui.text.platform.h_2
import app.metadata.CallSettingDao
import java.util.HashMap

class SwitchUserMenuClickListener(
    @JvmField val menuHolder: CallSettingDao,
    @JvmField val progressBar: ProgressBar?,
    val user: AccountInfo,
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        progressBar!!.visibility = View.VISIBLE
        when (user.userId) {
            // The cast is to a nullable String, so a payload of another type throws
            // ClassCastException instead of just not matching.
            menuHolder.payload as String? -> {
                val intent = Intent()
                AuthHelper.getInstance(
                    (menuHolder.extra as ManageActivity).applicationContext,
                )
                intent.putExtra("USER", AccountsManager.currentUser)
                intent.putExtra("SWITCHED", true)
                (menuHolder.extra as ManageActivity).setResult(
                    Activity.RESULT_OK,
                    intent,
                )
            }
        }
        // menuHolder.extra has to be the ManageActivity; here it serves as the context for the
        // handler setup.
        val context = menuHolder.extra as ManageActivity
        if (AccountsHandler.instance == null) {
            AccountsHandler.instance = AccountsHandler(context)
        }
        AccountsHandler.databaseHelper = AccountsDatabaseHelper.getInstance(context)
        if (AccountsHandler.tokenRequests == null) {
            AccountsHandler.tokenRequests = HashMap()
        }
        AccountsHandler.instance!!.removeUserWithCallback(user, h_2(this, 6))


        return true
    }

    
}
