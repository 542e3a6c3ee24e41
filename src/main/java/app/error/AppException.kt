package app.error

/**
 * Constructors forward straight to Exception; none adds state.
 */
class AppException : Exception {
    constructor(message: String?): super(message)
    constructor(cause: Throwable?): super(cause)
    constructor(message: String?, cause: Throwable?): super(message, cause)
    constructor(): super()

    // Every variant code builds the same exception.
    constructor(message: String, variant: Int): super(message)
}
