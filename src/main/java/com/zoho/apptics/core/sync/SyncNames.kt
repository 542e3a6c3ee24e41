package com.zoho.apptics.core.sync

// The short name the app's service factory (app.global) builds the sync manager under.
internal typealias b_2 = SyncManager
