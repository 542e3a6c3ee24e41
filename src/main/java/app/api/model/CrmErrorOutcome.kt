/*
 * Wraps an ApiError as an ApiResult<Nothing>. Equality and hash follow the wrapped error alone, so
 * two outcomes holding equal errors are interchangeable.
 */
package app.api.model

import errors.ErrorDetails as ApiError

class CrmErrorOutcome(
    val error: ApiError
) : ApiResult<Nothing>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrmErrorOutcome) return false

        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "Error(error=$error)"
    }

}
