package com.zoho.apptics.core.lifecycle

// The short name the app's service factory (app.global) builds this class under.
internal typealias g_2 = AppLifecycleManager
