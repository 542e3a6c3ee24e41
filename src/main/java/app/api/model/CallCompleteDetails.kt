/*
 * Maps the details object of a call-complete result: creation and modification times, who made
 * each change, and the record id. Only recordId is readable from outside. All five fields are
 * lateinit. equals, hashCode and toString each throw UninitializedPropertyAccessException unless
 * every field has been filled, and equals needs this on both objects being compared.
 */
package app.api.model

import jsonmapping.JsonKey

class CallCompleteDetails {

    @JsonKey("Modified_Time")
    private lateinit var modifiedTime: String

    @JsonKey("Modified_By")
    private lateinit var modifiedBy: NameIdDetails

    @JsonKey("id")
    lateinit var recordId: String

    @JsonKey("Created_Time")
    private lateinit var createdTime: String

    @JsonKey("Created_By")
    private lateinit var createdBy: NameIdDetails

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallCompleteDetails) return false

        if (modifiedTime != other.modifiedTime) return false
        if (modifiedBy != other.modifiedBy) return false
        if (recordId != other.recordId) return false
        if (createdTime != other.createdTime) return false
        if (createdBy != other.createdBy) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash combines the same five fields that equals compares, in declaration order with
        // factor 31, so equal instances always hash alike.
        var result = modifiedTime.hashCode()
        result = 31 * result + modifiedBy.hashCode()
        result = 31 * result + recordId.hashCode()
        result = 31 * result + createdTime.hashCode()
        result = 31 * result + createdBy.hashCode()
        return result
    }

    override fun toString(): String {
        return "CallCompleteDetails(" + "modifiedTime=$modifiedTime, " + "modifiedBy=$modifiedBy, " + "recordId=$recordId, " + "createdTime=$createdTime, " + "createdBy=$createdBy" + ")"
    }

}
