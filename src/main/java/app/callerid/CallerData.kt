/*
 * Bundles optional caller-id details with an optional call-log value and compares two bundles
 * field by field, treating two nulls in the same slot as equal.
 */
package app.callerid

import com.google.gson.p_2

class CallerData(
    val callerIdData: CallerIdDetails?,
    val callLogData: p_2?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallerData) return false
        if (callerIdData != other.callerIdData) return false
        if (callLogData != other.callLogData) return false
        return true
    }

    override fun hashCode(): Int {
        // A null callerIdData starts the hash at 0 before the second field is folded in with the
        // factor of 31.
        var result = callerIdData?.hashCode() ?: 0
        result = 31 * result + (callLogData?.c?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CallerData(callerIDData=$callerIdData, callLogData=$callLogData)"
    }
}
