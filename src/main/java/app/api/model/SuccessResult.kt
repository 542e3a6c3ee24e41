package app.api.model

/**
 * Success wrapper around any payload, including null; toString prints "Success" rather than the
 * class name.
 */
data class SuccessResult(val data: Any?) : ApiResult() {
    override fun toString(): String {
        return "Success(data=$data)"
    }
}
