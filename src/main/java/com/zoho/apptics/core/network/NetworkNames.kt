package com.zoho.apptics.core.network

// The short names the app's service factories (app.global) build these classes under.
internal typealias c_2 = NetworkRequestManager
typealias g_2 = NetworkMarkerImpl
