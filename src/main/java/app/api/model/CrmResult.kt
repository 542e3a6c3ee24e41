package app.api.model

import com.google.gson.m_2
import jsonmapping.JsonKey

/**
 * info is lateinit, so equality, hashing and toString throw until it is mapped. data and error may
 * be null.
 */
class CrmResult {

    @JsonKey("data")
    private var data: List<m_2>? = null

    @JsonKey("info")
    private lateinit var info: CrmInfo

    @JsonKey("error")
    private var error: List<String>? = null

    fun getData(): List<m_2>? {
        return data
    }

    fun getError(): List<String>? {
        return error
    }

    fun getInfo(): CrmInfo {
        return info
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrmResult) return false

        if (data != other.data) return false
        if (info != other.info) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        // data is nullable; Kotlin's nullable hashCode() gives 0 for null, the same as the
        // explicit ?: 0 used for error.
        var result = data.hashCode()
        result = 31 * result + info.hashCode()
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CRMResult(data=$data, info=$info, error=$error)"
    }

}
