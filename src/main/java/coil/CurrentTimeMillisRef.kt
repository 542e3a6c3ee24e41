/*
 * Supplies the current wall-clock time in epoch milliseconds as a reusable function value.
 */
package coil

object CurrentTimeMillisRef : () -> Long {
	override fun invoke(): Long {
		return System.currentTimeMillis()
	}
}
