/*
 * Records on the given user whether the server enabled customer-group tracking and saves that user
 * in a database transaction. handleUpdates launches it when the response has
 * customergrouptracking; a null user is ignored.
 */
package com.zoho.apptics.core.moduleupdates

import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.user.SaveUserInfoAction

internal class UserTrackingAction(
    private val manager: ModuleUpdatesManager,
    private val isCustomerTrackingEnabled: Boolean,
    private val currentUser: AppticsUserInfo?,
) {

    suspend operator fun invoke() {
        val userManager = manager.userManager

        if (currentUser != null) {
            // Users with an empty orgId are never stored.
            if (currentUser.orgId.isNotEmpty()) {
                // The flag is written onto the passed object itself, so the caller's instance
                // changes too.
                currentUser.isCustomerTracked = isCustomerTrackingEnabled
                val insertAction = SaveUserInfoAction(currentUser)
                AppticsCoreUtils.withDbTransaction(userManager.appticsDb, insertAction)
            }
        }
    }
}
