package com.zoho.apptics.core.exceptions

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsDbHolder
import com.zoho.apptics.core.device.DeviceInfoRepository
import com.zoho.apptics.core.device.DeviceTrackingState
import com.zoho.apptics.core.network.NetworkRequestManager
import com.zoho.apptics.core.user.UserManager

// The short names the app's service factories (app.global) build these classes under.
internal typealias V_2 = ExceptionSyncManager
internal typealias k_2 = AnrReporter
typealias o_2 = AppticsExceptionHandler

/**
 * Builds the exception sync manager from the factory's argument names.
 */
internal fun V_2(
    context: Context,
    module: AppticsDbHolder,
    network: NetworkRequestManager,
    deviceInfo: DeviceInfoRepository,
    user: UserManager,
    deviceState: DeviceTrackingState,
    sharedPreferences: SharedPreferences,
) = ExceptionSyncManager(context, module, network, deviceInfo, user, deviceState, sharedPreferences)
