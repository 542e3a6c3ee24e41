package errors

/**
 * The kinds of failure that a CRM call or the organisation choice ends in. The
 * repositories wrap one in [ErrorDetails]; the error screens pick their title and message from it.
 */
enum class ErrorType {
    NETWORK_RESPONSE_NO_DATA,
    CRM_AUTHORIZATION_FAILED,
    CRM_NO_ORG,
    UNKNOWN_EXCEPTION
}

/** The organisation list's error state names the same kinds. */
typealias ErrorCode = ErrorType
