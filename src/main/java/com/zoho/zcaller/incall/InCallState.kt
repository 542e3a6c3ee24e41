package com.zoho.zcaller.incall

import androidx.lifecycle.K_2

/**
 * What the screens outside the call watch of the calls: [updates] is the last state a call
 * reported (CallManager's activeCallIdState, which CallCallback sets on every change), so a
 * screen can reload its call history once a call ends (7, Call.STATE_DISCONNECTED).
 */
object InCallState {
    val updates: K_2<Int?>
        get() = CallManager.activeCallIdState
}
