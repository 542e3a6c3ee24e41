/*
 * Maps the record id and module of a result. Only recordId is readable from outside. Both fields
 * are lateinit, so equality, hash and toString throw until both have been set.
 */
package app.api.model

import jsonmapping.JsonKey

class CrmInfo {

    @JsonKey("recordId")
    lateinit var recordId: String

    @JsonKey("module")
    private lateinit var module: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrmInfo) return false

        if (recordId != other.recordId) return false
        if (module != other.module) return false

        return true
    }

    override fun hashCode(): Int {
        var result = recordId.hashCode()
        result = 31 * result + module.hashCode()
        return result
    }

    override fun toString(): String {
        return "CRMInfo(recordId=$recordId, module=$module)"
    }

}
