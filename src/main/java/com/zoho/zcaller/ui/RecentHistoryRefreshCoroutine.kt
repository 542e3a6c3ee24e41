package com.zoho.zcaller.ui

import com.zoho.zcaller.ui.screen.ScreenBase
import calls.model.DeviceContact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Query on first load, or again once the call state reaches 7. The history holds the rows under
// their day headers (a_2.T), as the details sheet draws them.
internal suspend fun recentHistoryRefresh(callState: androidx.compose.runtime.State<Int?>, recentHistories: androidx.compose.runtime.MutableState<List<ScreenBase>?>, deviceContact: androidx.compose.runtime.MutableState<DeviceContact>) {
    // Return early only when history is loaded and the call state is known and not 7. A null state
    // always queries again.
    if (recentHistories.value != null && callState.value != null && callState.value != 7)
        return
    recentHistories.value = android.support.v4.media.session.a_2.T(null, withContext(Dispatchers.IO) { deviceContactQuery(deviceContact) })
}
