package com.zoho.zcaller.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zoho.zcaller.ui.screen.ScreenBase
import calls.model.DeviceContact
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The contact details sheet's history effect, run again whenever the call state changes: loads
 * the contact's recent calls into [history] (recentHistoryRefresh). The continuation argument is
 * the lowered form's and is not used.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class RefreshHistoryEffect(
    private val callState: State<Any?>,
    private val history: MutableState<Any?>,
    private val details: MutableState<Any?>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        recentHistoryRefresh(
            callState as State<Int?>,
            history as MutableState<List<ScreenBase>?>,
            details as MutableState<DeviceContact>
        )
    }
}
