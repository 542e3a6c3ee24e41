package errors

/** The error that a failed CRM call ends in, carried by the error outcome of an API result. */
data class ErrorDetails(val authError: ErrorType)
