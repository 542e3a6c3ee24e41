package com.zoho.apptics.core.remotelogging

// The short name the app's service factory (app.global) builds the remote logger under.
internal typealias f_2 = RemoteLogger
