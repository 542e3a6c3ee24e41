/*
 * A no-argument function object that returns false on every call.
 */
package app.flags

object AlwaysFalseProvider : () -> Boolean {
    override fun invoke() = false
}
