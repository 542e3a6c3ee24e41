package com.zoho.apptics.core.user

import com.zoho.apptics.core.getAppVersionId
import com.zoho.apptics.core.withDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SetCurrentUserContinuation(
    private val userManager: UserManager,
    private val userId: String,
    private val orgId: String?
) {
    /**
     * Makes the user and org pair current: a missing pair is inserted as current, an existing
     * non-current one is flagged current (and no other record stays current), and an
     * already-current one causes no work.
     */
    suspend operator fun invoke() {
        val database = userManager.appticsDb
        val userInfo: AppticsUserInfo?
        userInfo = database.withDatabase { appticsDB -> appticsDB.getUserInfo(userId, orgId) }
        if (userInfo == null) {
            val newUserInfo =
                AppticsUserInfo(userId, getAppVersionId(userManager.context), true).apply {
                    this.orgId = this@SetCurrentUserContinuation.orgId.orEmpty()
                }
            val insertedId = database.withDatabase { appticsDB -> appticsDB.saveUserInfo(newUserInfo) }
            // A null insert id skips the state update and the refresh, so the previous user state
            // stays.
            insertedId?.let { insertedRowId ->
                val rowId = insertedRowId.toInt()
                userManager.userState.set(rowId)
                // Runs on the IO dispatcher; this call suspends until the refresh returns.
                withContext(Dispatchers.IO) {
                    RefreshUserAction(
                        userManager,
                        rowId,
                        notifyUserChange = true
                    ).invoke()
                }
            }
        } else if (!userInfo.isCurrent) {
            userInfo.isCurrent = true
            database.withDatabase {
                // The other records lose the flag, as a new user's insert does (replaceUserInfo).
                it.getUserInfoDao().invalidateUserInfoRecords()
                it.updateUserInfo(userInfo)
            }
            val rowID = userInfo.rowId
            userManager.userState.set(rowID)
            withContext(Dispatchers.IO) {
                RefreshUserAction(userManager, rowID, notifyUserChange = true).invoke()
            }
        }
    }
}
