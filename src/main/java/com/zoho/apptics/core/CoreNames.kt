package com.zoho.apptics.core

// The short names the app's service factories (app.global) build these classes under.
typealias d_2 = AppticsDbHolder
internal typealias n_2 = SessionExceptionHandler
typealias o_2 = EncryptionKeyStore
typealias s_2 = AppticsSessionState

/**
 * The SDK helpers the app's event code calls under their short names: h() the debug log,
 * f() the network status and a() the mobile network type (AppticsUtils).
 */
object a_2 {
    @JvmStatic
    fun h() = AppticsUtils.debugLog()

    @JvmStatic
    fun f(): Int = AppticsUtils.connectionStatus

    @JvmStatic
    fun a(): String = AppticsUtils.mobileNetworkType
}

/**
 * The session start time under the short name the app's event code reads it (k).
 */
object m_2 {
    @JvmStatic
    val k: Long
        get() = AppticsComponent.sessionStartTime
}
