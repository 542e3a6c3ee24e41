/*
 * Represents a caller known only by phone number; two instances are equal exactly when their
 * numbers are equal, and the hash is the number's hash.
 */
package app.callerid

class UnknownCallerIdDetails(val phoneNumber: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnknownCallerIdDetails) return false
        if (phoneNumber != other.phoneNumber) return false

        return true
    }

    override fun hashCode(): Int {
        return phoneNumber.hashCode()
    }

    override fun toString(): String {
        return "UnknownCallerIdDetails(phoneNumber=$phoneNumber)"
    }
}
