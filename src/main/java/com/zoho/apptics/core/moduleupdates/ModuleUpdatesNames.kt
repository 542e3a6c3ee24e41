package com.zoho.apptics.core.moduleupdates

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.device.DeviceInfoRepository
import com.zoho.apptics.core.network.NetworkRequestManager
import com.zoho.apptics.core.user.UserManager

// The short name the app's service factory (app.global) builds the module updates manager under.
internal typealias h_2 = ModuleUpdatesManager

internal fun h_2(
    context: Context,
    sharedPreferences: SharedPreferences,
    deviceInfo: DeviceInfoRepository,
    networkDatabase: NetworkRequestManager,
    user: UserManager,
) = ModuleUpdatesManager(context, sharedPreferences, deviceInfo, networkDatabase, user)
