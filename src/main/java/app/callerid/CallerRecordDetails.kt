/*
 * Names one caller record by module, id and display name, and is Serializable. All three values
 * are non-null, so equality and hashing need no null checks.
 */
package app.callerid

import java.io.Serializable

class CallerRecordDetails(
    val moduleName: String,
    val recordId: String,
    val recordName: String,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallerRecordDetails) return false
        if (moduleName != other.moduleName) return false
        if (recordId != other.recordId) return false
        if (recordName != other.recordName) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is (moduleHash*31 + idHash)*31 + nameHash, so in most cases changing any one
        // field changes the result.
        var result = moduleName.hashCode()
        result = 31 * result + recordId.hashCode()
        result = 31 * result + recordName.hashCode()
        return result
    }

    override fun toString(): String {
        return "CallerRecordDetails(moduleName=$moduleName, recordId=$recordId, recordName=$recordName)"
    }
}
