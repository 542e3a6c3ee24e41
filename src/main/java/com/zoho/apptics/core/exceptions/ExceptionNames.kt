package com.zoho.apptics.core.exceptions

// The short names the app's service factories (app.global) build these classes under.
internal typealias V_2 = ExceptionSyncManager
internal typealias k_2 = AnrReporter
typealias o_2 = AppticsExceptionHandler
