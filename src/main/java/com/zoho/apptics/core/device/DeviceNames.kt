package com.zoho.apptics.core.device

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsDbHolder
import com.zoho.apptics.core.jwt.JwtManager
import com.zoho.apptics.core.migration.MigrationChecker
import com.zoho.apptics.core.network.NetworkMarker

// The short names the app's service factories (app.global) build these classes under.
internal typealias u_2 = DeviceInfoRepository
internal typealias z_2 = DeviceTrackingState

/**
 * Builds the device repository from the factory's argument names.
 */
internal fun u_2(
    context: Context,
    networkDatabase: NetworkMarker,
    module: AppticsDbHolder,
    jwtManager: JwtManager,
    deviceTrackingState: DeviceTrackingState,
    migrationChecker: MigrationChecker,
    sharedPreferences: SharedPreferences,
) = DeviceInfoRepository(context, networkDatabase, module, jwtManager, deviceTrackingState, migrationChecker, sharedPreferences)
