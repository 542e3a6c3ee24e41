/*
 * Builds a new n_2 on each call from the reportLazy, timerLazy and eventLazy values, read in that
 * order.
 */
package app.global

import app.global.AppServices.eventLazy
import app.global.AppServices.reportLazy
import app.global.AppServices.timerLazy
import com.zoho.apptics.core.n_2

internal object AppticsCoreFactory : () -> n_2 {
	override fun invoke(): n_2 =
		n_2(reportLazy.value, timerLazy.value, eventLazy.value)
}
