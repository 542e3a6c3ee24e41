package errors

/**
 * Thrown where a when or switch over a closed set (an enum's ordinals, a mode) meets a value that
 * no branch names, as Kotlin's own NoWhenBranchMatchedException is.
 */
class UnmatchedBranchException() : NoWhenBranchMatchedException() {
	/** Some callers pass an int; it does not change the exception. */
	constructor(@Suppress("UNUSED_PARAMETER") kind: Int) : this()
}
