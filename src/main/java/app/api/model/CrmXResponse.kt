/*
 * Maps one element of the CrmXData response array: data items of type T, a status, optional error,
 * code and message, and a CrmXInfo block. status and info are lateinit, so equals, hashCode and
 * toString throw until both are mapped. Two null values of the same field compare as equal, and a
 * null adds 0 to the hash. Only data, status, code and message can be read from outside.
 */
package app.api.model

import jsonmapping.JsonKey

class CrmXResponse<T> {

    @JsonKey("data")
    var data: List<T>? = null

    @JsonKey("status")
    lateinit var status: String

    @JsonKey("error")
    private var error: List<String>? = null

    @JsonKey("code")
    var code: String? = null

    @JsonKey("message")
    var message: String? = null

    @JsonKey("info")
    private lateinit var info: CrmXInfo

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The star projection ignores T, so responses with equal contents match even when declared
        // with different type arguments.
        if (other !is CrmXResponse<*>) return false

        if (data != other.data) return false
        if (status != other.status) return false
        if (error != other.error) return false
        if (code != other.code) return false
        if (message != other.message) return false
        if (info != other.info) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + info.hashCode()
        return result
    }

    override fun toString(): String {
        return "CRMXResponse(data=$data, status=$status, error=$error, code=$code, message=$message, info=$info)"
    }

}
