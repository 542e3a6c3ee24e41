/*
 * Holds a record's id, module and name plus an optional scheduled-call id, compared and hashed by
 * all four values.
 */
package calls.model

class CallerRecordData {

    /**
     * The three lateinit fields must be set before equals, hashCode or toString run. Each of those
     * reads them, and an unset one throws UninitializedPropertyAccessException.
     */
    lateinit var recordId: String
    lateinit var moduleName: String
    lateinit var recordName: String
    var scheduledCallRecordId: String? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallerRecordData) return false

        if (recordId != other.recordId) return false
        if (moduleName != other.moduleName) return false
        if (recordName != other.recordName) return false
        if (scheduledCallRecordId != other.scheduledCallRecordId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = recordId.hashCode()
        result = 31 * result + moduleName.hashCode()
        result = 31 * result + recordName.hashCode()
        result = 31 * result + (scheduledCallRecordId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CallerRecordData(recordId=$recordId, moduleName=$moduleName, recordName=$recordName, scheduledCallRecordId=$scheduledCallRecordId)"
    }
}
