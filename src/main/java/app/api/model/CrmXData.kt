/*
 * A generic CrmData variant holding the "response" array as a list of CrmXResponse<T>. The
 * star-projected check lets instances declared with different T compare by list contents alone.
 */
package app.api.model

import jsonmapping.JsonKey

class CrmXData<T> : CrmData() {

    @JsonKey("response")
    lateinit var response: List<CrmXResponse<T>>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrmXData<*>) return false

        if (response != other.response) return false

        return true
    }

    override fun hashCode(): Int {
        return response.hashCode()
    }

    override fun toString(): String {
        return "CRMXData(response=$response)"
    }

}
