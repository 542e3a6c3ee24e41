/*
 * Holds several single call-log entries as one CallLogDetails; equality and hashing defer to the
 * list, so order and null entries both count.
 */
package app.callerid

class MultipleCallLogDetails(val recordsList: List<SingleCallLogDetails?>) : CallLogDetails() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultipleCallLogDetails) return false
        return recordsList == other.recordsList
    }

    override fun hashCode(): Int {
        return recordsList.hashCode()
    }

    override fun toString(): String {
        return "MultipleCallLogDetails(recordsList=$recordsList)"
    }
}
