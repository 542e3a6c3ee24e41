/*
 * Maps the info block of a CrmXResponse: a request id and two optional times, read from the
 * separate keys "responsetime" and "response_time". Every field is private, so outside code uses
 * this class only through equality, hash and toString. The lateinit request id makes all three
 * throw when it is absent. A missing time adds 0 to the hash.
 */
package app.api.model

import jsonmapping.JsonKey

class CrmXInfo() {

    @JsonKey("mproxy_request_id")
    private lateinit var mproxyRequestId: String

    @JsonKey("responsetime")
    private var responseTime: Long? = null

    @JsonKey("response_time")
    private var mproxyResponseTime: Long? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrmXInfo) return false

        if (mproxyRequestId != other.mproxyRequestId) return false
        if (responseTime != other.responseTime) return false
        if (mproxyResponseTime != other.mproxyResponseTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mproxyRequestId.hashCode()
        result = 31 * result + (responseTime?.hashCode() ?: 0)
        result = 31 * result + (mproxyResponseTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CRMXInfo(" + "mproxyRequestId=$mproxyRequestId, " + "responseTime=$responseTime, " + "mproxyResponseTime=$mproxyResponseTime" + ")"
    }

}
