/*
 * Holds the "data" list of a call-complete response. Equality and hash follow only that list, so
 * two instances whose data is null are equal and hash to 0.
 */
package app.api.model

import jsonmapping.JsonKey

class CallCompleteApiResponse {

    @JsonKey("data")
    var data: List<CallCompleteResponseData>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallCompleteApiResponse) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "CallCompleteApiResponse(data=$data)"
    }

}
