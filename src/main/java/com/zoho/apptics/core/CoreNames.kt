package com.zoho.apptics.core

// The short names the app's service factories (app.global) build these classes under.
typealias d_2 = AppticsDbHolder
internal typealias n_2 = SessionExceptionHandler
typealias o_2 = EncryptionKeyStore
typealias s_2 = AppticsSessionState
