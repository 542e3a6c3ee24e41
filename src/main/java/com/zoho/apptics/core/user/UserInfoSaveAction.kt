/*
 * Looks up the stored user by user id and org id and, if it is marked current, clears that mark,
 * resets userState to -1, saves the row and starts a background module-updates refresh. A missing
 * user or one that is not current changes nothing.
 */
package com.zoho.apptics.core.user

import androidx.annotation.WorkerThread
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.moduleupdates.RefreshUpdatesAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Unmarks the stored user as the current one and saves it in the database
 * */
internal class UserInfoSaveAction(private val userManager: UserManager, private val userId: String, private val orgId:String) {
    @WorkerThread
    suspend operator fun invoke() {
        val userInfo = AppticsCoreUtils.executeOnDb(userManager.appticsDB, UserInfoByUserOrgQuery(userId, orgId)) ?: return
        if(userInfo.isCurrent) {
            userInfo.isCurrent = false
            userManager.userState.set(-1)
            AppticsCoreUtils.executeOnDb(userManager.appticsDB, UserInfoSaver(userInfo))
            userManager.moduleUpdateManager?.let {
                CoroutineScope(it.workerDispatcher).launch {
                    RefreshUpdatesAction(it).invoke()
                }
            }
        }
    }
}
