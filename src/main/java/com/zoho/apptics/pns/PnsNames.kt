package com.zoho.apptics.pns

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsDbHolder
import com.zoho.apptics.core.device.DeviceInfoRepository
import com.zoho.apptics.core.device.DeviceTrackingState
import com.zoho.apptics.core.network.NetworkRequestManager

// The short name the app's service factory (app.global) builds the push stats manager under.
internal typealias m_2 = PnStatsManager

internal fun m_2(
    context: Context,
    sharedPreferences: SharedPreferences,
    module: AppticsDbHolder,
    deviceInfo: DeviceInfoRepository,
    deviceTrackingState: DeviceTrackingState,
    network: NetworkRequestManager,
) = PnStatsManager(context, sharedPreferences, module, deviceInfo, deviceTrackingState, network)
