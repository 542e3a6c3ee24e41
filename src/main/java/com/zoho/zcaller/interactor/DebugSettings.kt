package com.zoho.zcaller.interactor

/** Stack traces are printed on beta builds only. */
object DebugSettings {
    val isDebug: Boolean
        get() = BetaVersionCheck.isBetaVersion
}
