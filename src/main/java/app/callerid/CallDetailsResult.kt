package app.callerid

/** What was read of the phone's last call: its details ([SuccessCallDetails]) or why none ([ErrorCallDetails]). */
sealed class CallDetailsResult {
    abstract val phoneNumber: String

    /** The call's number: the call-log screens show it as the caller's name and key the call by it. */
    fun displayName(): String = phoneNumber

    val cacheKey: String get() = phoneNumber
}
