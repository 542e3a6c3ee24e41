/*
 * Saves a current-state DeviceInfo by running InsertDeviceInfoAction on the repository's database
 * through AppticsCoreUtils.invokeOnDB, returning a nullable Long.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsCoreUtils

internal class SaveDeviceInfoAction(
    private val repository: DeviceInfoRepository,
    private val deviceInfoAtCurrentState: DeviceInfo
){
    suspend operator fun invoke(): Long?{
        val modelAttrDb = repository.appticsDb
        return AppticsCoreUtils.invokeOnDB(modelAttrDb,InsertDeviceInfoAction(deviceInfoAtCurrentState))
    }
}
