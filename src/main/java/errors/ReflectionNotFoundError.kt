/*
 * An Error thrown when Kotlin reflection is unavailable at runtime; the no-argument constructor
 * supplies a default message.
 */
package errors

internal class ReflectionNotFoundError : Error {
	constructor() : super("Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath")
	constructor(message: String) : super(message)
	constructor(message: String?, kind: Int) : super(message)
	constructor(message: String?, cause: Throwable?) : super(message, cause)
}
