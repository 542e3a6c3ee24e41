package com.zoho.apptics.core.user

import android.content.Context
import androidx.annotation.WorkerThread
import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.AppticsDbHolder
import com.zoho.apptics.core.AppticsUtils
import com.zoho.apptics.core.device.DeviceInfoRepository
import com.zoho.apptics.core.jwt.JwtManager
import com.zoho.apptics.core.moduleupdates.ModuleUpdatesManager
import com.zoho.apptics.core.network.ApiResponse
import com.zoho.apptics.core.network.NetworkMarker
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Used for registering a user and requesting an access token.
 * */
internal class UserManager(
    val context: Context,
    val appticsNetwork: NetworkMarker,
    val appticsDB: AppticsDbHolder,
    val appticsJwtManager: JwtManager,
    val appticsDeviceManager: DeviceInfoRepository
) {
    /**
     * Stays null until assigned; while null, module update refreshes after a user change are
     * skipped.
     */
    var moduleUpdateManager: ModuleUpdatesManager? = null

    /**
     * Held by RefreshUserAction for the whole token request, including any retry.
     */
    internal val userMutex = Mutex()
    // Reset to -1 when the current user is unset
    val userState = AtomicInteger(-1)

    val appticsDb: AppticsDbHolder
        get() = appticsDB

    /**
     * Registers the user row with the server unless it already is, under [userMutex].
     */
    suspend fun performUserSyncLock(userRowId: Int): ApiResponse =
        RefreshUserAction(this, userRowId, false).invoke()

    suspend fun fetchUserByRowId(userRowId: Int): UserEntity? =
        AppticsCoreUtils.executeOnDb(appticsDB, UserInfoByRowIdQuery(userRowId))

    /**
     * Sets the given user as current in [Dispatchers.IO] thread
     * */
    @WorkerThread
    suspend fun updateUser(usId:String, orgId: String?) {
        // A blank user id, or an org id that is present but blank, sets no user and only notifies
        // the change.
        if (usId.isNotBlank() && (orgId == null || orgId.isNotBlank())) {
            withContext(Dispatchers.IO) {
                SetCurrentUserContinuation(this@UserManager, usId, orgId).invoke()
            }
        } else {
            AppticsUtils.notifyUserChange()
        }
    }

    /**
     * Fetches user info of the current user in [Dispatchers.IO] thread
     * */
    @WorkerThread
    suspend fun getCurrentUserInfo() = withContext(Dispatchers.IO) {
        CurrentUserInfoLoader(this@UserManager).invoke()
    }

    /**
     * Returns false only when there is a current user whose tracking is disabled
     * */
    suspend fun areNewUserEventsAllowed(): Boolean {
        val userInfo = getCurrentUserInfo()
        // isActive may come from the server's "customergrouptracking" value saved during
        // registration.
        return userInfo == null || userInfo.isCustomerTracked
    }
}
