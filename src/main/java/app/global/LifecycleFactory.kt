/*
 * Builds a new g_2 on each call from these positional arguments in order: appContext, reportLazy's
 * value, moduleUpdates, taskLazy's value and eventLazy's value.
 */
package app.global

import app.global.AppServices.appContext
import app.global.AppServices.eventLazy
import app.global.AppServices.moduleUpdates
import app.global.AppServices.reportLazy
import app.global.AppServices.taskLazy
import com.zoho.apptics.core.lifecycle.g_2

internal object LifecycleFactory : () -> g_2 {
	override fun invoke(): g_2 = g_2(
		appContext,
		reportLazy.value,
		moduleUpdates,
		taskLazy.value,
		eventLazy.value,
	)
}
