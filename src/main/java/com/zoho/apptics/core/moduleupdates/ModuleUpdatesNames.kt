package com.zoho.apptics.core.moduleupdates

// The short name the app's service factory (app.global) builds the module updates manager under.
internal typealias h_2 = ModuleUpdatesManager
