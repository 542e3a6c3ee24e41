/*
 * Wraps the payload of a successful call as an ApiResult.
 */
package app.api.model

data class SuccessResult<out T>(val data: T) : ApiResult<T>() {
    override fun toString(): String {
        // The label is "Success", not the class name.
        return "Success(data=$data)"
    }
}
