package com.zoho.apptics.core.device

// The short names the app's service factories (app.global) build these classes under.
internal typealias u_2 = DeviceInfoRepository
internal typealias z_2 = DeviceTrackingState
