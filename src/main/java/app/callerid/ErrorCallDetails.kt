/*
 * Reports a call-details result that carries an integer error code instead of call data, together
 * with the phone number it was for.
 */
package app.callerid

import androidx.compose.animation.core.g_2

class ErrorCallDetails(
    val error: Int,
    override val phoneNumber: String
) : CallDetailsResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorCallDetails) return false
        if (error != other.error) return false
        if (phoneNumber != other.phoneNumber) return false
        return true
    }

    override fun hashCode(): Int {
        var result = g_2.f(error)
        result = 31 * result + phoneNumber.hashCode()
        return result
    }

    override fun toString(): String {
        // Only codes 1 and 2 have names here; any other code prints as null and its raw number is
        // not shown.
        return "ErrorCallDetails(error=${
          when (error) {
              1 -> "COULD_NOT_FETCH_SYSTEM_CALL_DETAILS"
              2 -> "LAST_CALL_TIME_NOT_FOUND"
              else -> null
          }
        }, phoneNumber=$phoneNumber)"
    }
}
