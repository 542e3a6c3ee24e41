package app.ui.actions

// Kind 8 of CallbackAction, moved here unchanged: nothing in the app creates a CallbackAction of kind 8,
// and calllog.CallLogHelper.refresh, which it calls, exists nowhere. Kept out of the build (see
// build/excluded.txt).

import calllog.CallLogHelper

internal fun CallbackAction.kind8(value: Any?): Any? = when (kind) {
            8 -> {
                // The toast, refresh and user-info send run for every state. first runs only on
                // SYNC_SUCCESS, and second always gets false last.
                val state = value as NetworkState
                CallHelper.showNetworkStateToast(state)
                CallLogHelper.refresh()
                UserInfoCollector.sendUserInfo()
                if (state == NetworkState.SYNC_SUCCESS) {
                    (first as () -> Any?).invoke()
                }
                (second as (Any?) -> Any?).invoke(false)
                Unit
            }
            else -> Unit
}
