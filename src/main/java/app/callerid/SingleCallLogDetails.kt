/*
 * Links a caller record to an optional related record as one CallLogDetails, with value equality
 * over both.
 */
package app.callerid

class SingleCallLogDetails @JvmOverloads constructor(
    val recordDetails: CallerRecordDetails,
    val relatedRecordDetails: CallerRecordDetails? = null,
) : CallLogDetails() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleCallLogDetails) return false
        if (recordDetails != other.recordDetails) return false
        if (relatedRecordDetails != other.relatedRecordDetails) return false
        return true
    }

    override fun hashCode(): Int {
        var result = recordDetails.hashCode()
        result = 31 * result + (relatedRecordDetails?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SingleCallLogDetails(recordDetails=$recordDetails, relatedRecordDetails=$relatedRecordDetails)"
    }
}
