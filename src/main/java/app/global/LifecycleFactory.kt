package app.global

import com.zoho.apptics.core.lifecycle.g_2

/**
 * Positional arguments must match g_2's constructor order; three lazy values are read.
 */
private object LifecycleFactory : () -> g_2 {
	override fun invoke(): g_2 = g_2(
		appContext,
		reportLazy.value,
		moduleUpdates,
		taskLazy.value,
		eventLazy.value,
	)
}
