/*
 * Wraps a call record id with optional single-log caller details and gives the pair value
 * equality, hashing and a readable string.
 */
package app.callerid

class CallRecordDetails(
    val callerDetails: SingleCallLogDetails?,
    val callRecordId: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallRecordDetails) return false
        if (callRecordId != other.callRecordId) return false
        if (callerDetails != other.callerDetails) return false
        return true
    }

    override fun hashCode(): Int {
        var result = callRecordId.hashCode()
        // A null callerDetails adds 0, so the hash is then just 31 times the id's hash.
        result = 31 * result + (callerDetails?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CallRecordDetails(callRecordId=$callRecordId, callerDetails=$callerDetails)"
    }
}
