/*
 * Reloads the history only when the call state is null or 7, and for state 7 reloads again ten
 * seconds later.
 */
package com.zoho.zcaller.ui.screen

import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal suspend fun callEndedDelayCoroutine(callState: State<Int?>, vm: RecentHistoryViewModel) {
    if (callState.value != null && callState.value != 7) return
    vm.loadHistory()
    if (callState.value == 7) {
        delay(10.seconds)
        vm.loadHistory()
    }
}
