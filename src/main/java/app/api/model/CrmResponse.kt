/*
 * Maps a single-record response: a list of CrmResult entries, responseInfo, and an optional error
 * list. Callers read the list through the data getter. equals compares all three fields, and
 * hashCode combines them in the same order with factor 31. Both throw if result or responseInfo
 * was never mapped.
 */
package app.api.model

import com.google.gson.p_2
import jsonmapping.JsonKey

class CrmResponse {

    @JsonKey("result")
    private lateinit var result: List<CrmResult>

    @JsonKey("responseInfo")
    private lateinit var responseInfo: p_2

    /**
     * Stays null when the JSON has no "error" key. In that case it matches another null list and
     * adds 0 to the hash.
     */
    @JsonKey("error")
    var error: List<String>? = null

    /**
     * The "result" list, read as data. No empty-list fallback; throws
     * UninitializedPropertyAccessException if result was never mapped.
     */
    val data: List<CrmResult>
        get() = result

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrmResponse) return false

        if (result != other.result) return false
        if (responseInfo != other.responseInfo) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        var result1 = result.hashCode()
        result1 = 31 * result1 + responseInfo.hashCode()
        result1 = 31 * result1 + (error?.hashCode() ?: 0)
        return result1
    }

    override fun toString(): String {
        return "CRMResponse(result=$result, info=$responseInfo, error=$error)"
    }

}
