package com.zoho.apptics.core.user

// The short name the app's service factory (app.global) builds the user manager under.
internal typealias x_2 = UserManager
