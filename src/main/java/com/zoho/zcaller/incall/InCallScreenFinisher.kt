/*
 * Waits half a second, logs, then finishes the in-call screen and removes its task.
 */
package com.zoho.zcaller.incall

import com.zoho.zcaller.util.CallHelper
import kotlinx.coroutines.delay

internal suspend fun InCallScreen.InCallScreenFinisher() {
    delay(500)
    CallHelper.logIfNonNull("CInCallScreen finishAndRemoveTask")
    this.finishAndRemoveTask()
}
