package app.callerid

/** What was read of the phone's last call: its details ([SuccessCallDetails]) or why none ([ErrorCallDetails]). */
sealed class CallDetailsResult {
    abstract val phoneNumber: String
}
