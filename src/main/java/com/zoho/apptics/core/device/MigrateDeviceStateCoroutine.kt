/*
 * Rebuilds the legacy device and user records in the current database, then removes the legacy
 * store. The legacy device bundle supplies the uuid and bID, which are merged with freshly
 * collected device info and inserted. The bID also drives a JWT request and the later anonymous
 * token save. The legacy user bundle updates the tracking state and, when it has both an id and a
 * user name, becomes a synced current user. Each early exit leaves only the let block, so the
 * delete check is still reached.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsCoreUtils
import com.zoho.apptics.core.jwt.JwtAnonymousTokenSaveAction
import com.zoho.apptics.core.jwt.requestJwtWithId
import com.zoho.apptics.core.getAppVersionId
import com.zoho.apptics.core.migration.DeleteLegacyDatabase
import com.zoho.apptics.core.migration.ReadLegacyDeviceInfo
import com.zoho.apptics.core.migration.ReadLegacyUserInfo
import com.zoho.apptics.core.user.AppticsUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Moves the device and user info found in the legacy database into the new db schema.
 * Afterwards the legacy database is deleted if it is present.
 */
internal class MigrateDeviceStateCoroutine(private val repository: DeviceInfoRepository) {
    suspend operator fun invoke(){
        val deviceInfoMigration = repository.migration
        deviceInfoMigration.let {
            val deviceInfoParamBundle = withContext(Dispatchers.IO){
                // If there is no device bundle, nothing is inserted, but the delete check below
                // still runs.
                ReadLegacyDeviceInfo(deviceInfoMigration).invoke()
            }?: return@let
            // The legacy udid stays the device's uuid; every other column is the current state.
            val newDeviceInfo = with(DeviceInfoRepository.collectDeviceInfo(repository, repository.context)) {
                DeviceInfo(deviceInfoParamBundle.first as String, model, deviceType, appVersionName, appVersionCode,
                    serviceProvider, timeZone, ram, rom, osVersion, screenWidth, screenHeight, appticsAppVersionId,
                    appticsAppReleaseVersionId, appticsPlatformId, appticsFrameworkId, appticsAaid, appticsApid,
                    appticsMapId, appticsRsaKey)
            }
            // The bundle's second element becomes bID and is reused as the id for both the JWT
            // request and the anonymous token save.
            newDeviceInfo.bID = deviceInfoParamBundle.second as String
            newDeviceInfo.isNewDeviceState = true
            newDeviceInfo.isNewDay = true
            newDeviceInfo.isNewUserState = true
            requestJwtWithId(repository.jwtManager, deviceInfoParamBundle.second as String, "", 0L)

            AppticsCoreUtils.invokeOnDB(
                repository.appticsDb,
                InsertMigratedDeviceStateAction(newDeviceInfo)
            )

            val userParamBundle = withContext(Dispatchers.IO) {
                ReadLegacyUserInfo(deviceInfoMigration).invoke()
            }?: return@let
            // The tracking state is updated before the id and name checks, so it is applied even
            // when no user row is created.
            repository.trackingState.update(userParamBundle.third)

            // Both the id and the user name must be present; if either is null, the token save and
            // the user insert are skipped.
            val insId = userParamBundle.first?: return@let
            val insUserName = userParamBundle.second?: return@let
            val newUser = AppticsUserInfo(
                userId = insId,
                appVersionId = getAppVersionId(repository.context),
                isCurrent = true
            ).apply {
                orgId = ""
                appticsUserId = insUserName
            }
            // fromOldSDK: the user came from the legacy SDK.
            newUser.isSynced = true
            withContext(Dispatchers.IO) {
                JwtAnonymousTokenSaveAction(repository.jwtManager, deviceInfoParamBundle.second as String, insUserName, "", 0L, 0L).invoke(this)
            }
            AppticsCoreUtils.invokeOnDB(
                repository.appticsDb,
                InsertMigratedUserAction(newUser)
            )
        }
        // This runs after the let block finishes or exits early, so the legacy database is deleted
        // whenever lazyState holds a value.
        with(deviceInfoMigration){
            if (lazyState.value != null)
                withContext(Dispatchers.IO){
                    DeleteLegacyDatabase(this@with).invoke()
                }
        }
    }
}
