/*
 * Loops forever, suspending on each receive from the state's events channel and passing the
 * received value and the list state to a_2.Q.
 */
package com.zoho.mobile.callerdetails.ui.compose

import android.support.v4.media.session.a_2
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.autoScroll(
    state: ScrollAnimationState,
    lazyListState: LazyListState
) {
    while (true) {
        a_2.Q(lazyListState, state.events.receive())
    }
}
