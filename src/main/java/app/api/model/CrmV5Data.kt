/*
 * A CrmData variant whose "response" object maps to one CrmResponse. Equality and hash delegate to
 * that response and throw if it was never set.
 */
package app.api.model

import jsonmapping.JsonKey

class CrmV5Data : CrmData() {

    @JsonKey("response")
    lateinit var response: CrmResponse

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrmV5Data) return false

        if (response != other.response) return false

        return true
    }

    override fun hashCode(): Int {
        return response.hashCode()
    }

    override fun toString(): String {
        return "CRMV5Data(response=$response)"
    }

}
