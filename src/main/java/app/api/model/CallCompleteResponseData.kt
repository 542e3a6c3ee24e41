package app.api.model

import jsonmapping.JsonKey

/**
 * All four fields are lateinit; equals, hashCode and toString throw until every one is mapped.
 * code and message take part in equality but are not readable from outside.
 */
class CallCompleteResponseData {

    @JsonKey("code")
    private lateinit var code: String

    @JsonKey("details")
    lateinit var details: CallCompleteDetails

    @JsonKey("message")
    private lateinit var message: String

    /**
     * Throws UninitializedPropertyAccessException if status was never mapped.
     */
    @JsonKey("status")
    lateinit var status: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallCompleteResponseData) return false

        if (code != other.code) return false
        if (details != other.details) return false
        if (message != other.message) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + details.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "CallCompleteResponseData(" + "code=$code, " + "details=$details, " + "message=$message, " + "status=$status" + ")"
    }

}
