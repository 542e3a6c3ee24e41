package com.zoho.apptics.core.device

import app.global.AppServices
import com.zoho.apptics.core.AppticsCoreUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class MigrateDeviceInfoCoroutine(private val repository: DeviceInfoRepository) : suspend (CoroutineScope) -> Unit {
    /**
     * The form the app's start launches it in; the continuation slot is not needed.
     */
    constructor(repository: DeviceInfoRepository, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(repository)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke(){
        // Holding trackingMutex across migration, comparison and save keeps two runs from
        // interleaving and saving duplicate rows.
        repository.trackingMutex.withLock {
            // The flag is written only after migration returns, so a migration that throws runs
            // again on the next call.
            if(repository.preferences.getBoolean("isMigratedFromOldSDK",false).not()){
                withContext(Dispatchers.IO) {
                    MigrateDeviceStateCoroutine(repository).invoke()
                }
                // commit() writes synchronously, so the flag is stored before the device info is
                // compared.
                repository.preferences.edit().putBoolean("isMigratedFromOldSDK", true).commit()
            }
            val deviceInfoAtCurrentState =
                DeviceInfoRepository.collectDeviceInfo(repository,repository.context)
            val deviceStateFromDb = AppticsCoreUtils.invokeOnDB(
                repository.appticsDb,
                GetDeviceInfo()
            )

            // With no stored row the result is null, which always differs, so the first run saves
            // a new entry.
            if (deviceStateFromDb != deviceInfoAtCurrentState) {
                deviceInfoAtCurrentState.isNewDeviceState = true
                deviceInfoAtCurrentState.isNewDay = true
                if (deviceStateFromDb != null &&
                    (deviceStateFromDb.appVersion != deviceInfoAtCurrentState.appVersion || deviceStateFromDb.insUsername != deviceInfoAtCurrentState.insUsername)
                ) {
                    // App version or user changed, so the version is no longer archived.
                    AppServices.prefs.edit().putBoolean("is_version_archived", false).apply()
                }
                // bID and insKey carry over from the stored row; with no row they start as empty
                // strings.
                deviceInfoAtCurrentState.bID = deviceStateFromDb?.bID ?: ""
                deviceInfoAtCurrentState.insKey = deviceStateFromDb?.insKey ?: ""

                val saveStatus = withContext(repository.dispatcher) {
                    SaveDeviceInfoAction(repository, deviceInfoAtCurrentState).invoke()
                }
                // A null save result leaves lastTrackingStatus at its previous value.
                if (saveStatus != null)
                    repository.lastTrackingStatus = saveStatus.toInt()
            } else {
                // The current info is non-null, so rows that compare equal mean deviceStateFromDb
                // is non-null here.
                repository.lastTrackingStatus = deviceStateFromDb!!.serializedDataString
            }
        }

        /*this methods checks if the previous saved device info,
          if any.
          1.  If there is no saved device info, a new info is created
              and stored.
          2.  If there is a saved device info and the device state has changed,
              a new entry is made
          3.  If there is a saved device info and the state has not changed,
              no fresh entry is created.
        * */
    }
}
