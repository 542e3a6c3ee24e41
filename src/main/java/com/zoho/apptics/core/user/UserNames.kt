package com.zoho.apptics.core.user

import android.content.Context
import com.zoho.apptics.core.AppticsDbHolder
import com.zoho.apptics.core.device.DeviceInfoRepository
import com.zoho.apptics.core.jwt.JwtManager
import com.zoho.apptics.core.network.NetworkMarker

// The short name the app's service factory (app.global) builds the user manager under.
internal typealias x_2 = UserManager

internal fun x_2(
    context: Context,
    networkDatabase: NetworkMarker,
    module: AppticsDbHolder,
    jwtManager: JwtManager,
    deviceInfo: DeviceInfoRepository,
) = UserManager(context, networkDatabase, module, jwtManager, deviceInfo)
