/*
 * Maps one entry of a CrmResponse result list: optional m_2 data, its CrmInfo, and an optional
 * error list. Only info is lateinit, so it alone makes equality, hash and toString throw when
 * unset.
 */
package app.api.model

import com.google.gson.m_2
import jsonmapping.JsonKey

class CrmResult {

    @JsonKey("data")
    var data: List<m_2>? = null

    @JsonKey("info")
    lateinit var info: CrmInfo

    @JsonKey("error")
    var error: List<String>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrmResult) return false

        if (data != other.data) return false
        if (info != other.info) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        // Calling hashCode on a null data list uses Kotlin's nullable extension and yields 0, the
        // same as the explicit fallback used for error.
        var result = data.hashCode()
        result = 31 * result + info.hashCode()
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CRMResult(data=$data, info=$info, error=$error)"
    }

}
