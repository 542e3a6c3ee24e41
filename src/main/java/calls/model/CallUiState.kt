package calls.model

import app.callerid.CallType

/**
 * One row of the device's call log as the recents list shows it: the call log row's id, time
 * (millis and as dd/MM/yyyy), duration in seconds and direction, the number called or calling
 * with the call log's formatted form of it, and the device contact the number resolves to.
 */
data class CallUiState(
    val id: Long,
    val date: Long,
    val dateString: String,
    val duration: Int,
    val callType: CallType,
    val number: String,
    val displayName: String,
    val alternate: String?,
    val contact: DeviceContact
) {
    /** Identifies the call log row, so that a row fetched again on a later page is not repeated. */
    fun historyKey(): Long = id
}
