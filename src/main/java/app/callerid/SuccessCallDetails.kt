/*
 * Carries the data of a found call as a CallDetailsResult: start time as a string, duration,
 * system call type and phone number. These are compared and hashed field by field.
 */
package app.callerid

class SuccessCallDetails(
    val callStartTimeInMilli: String,
    val callDuration: Int,
    val systemCallType: CallType,
    override val phoneNumber: String,
) : CallDetailsResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessCallDetails) return false
        if (callStartTimeInMilli != other.callStartTimeInMilli) return false
        if (callDuration != other.callDuration) return false
        if (systemCallType != other.systemCallType) return false
        if (phoneNumber != other.phoneNumber) return false
        return true
    }

    override fun hashCode(): Int {
        var result = callStartTimeInMilli.hashCode()
        // The duration joins the hash as its raw Int value; for example, a running result of 10
        // and a duration of 5 give 31*10+5 = 315.
        result = 31 * result + callDuration
        result = 31 * result + systemCallType.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        return result
    }

    override fun toString(): String {
        return "SuccessCallDetails(callStartTimeInMilli=$callStartTimeInMilli, callDuration=$callDuration, systemCallType=$systemCallType, phoneNumber=$phoneNumber)"
    }
}
