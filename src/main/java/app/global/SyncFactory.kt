package app.global

import com.zoho.apptics.core.sync.b_2

/**
 * Reads five lazy values in order; if any read throws, no b_2 is built.
 */
private object SyncFactory : () -> b_2 {
	override fun invoke(): b_2 = b_2(
		sharedPreferences = sharedPreferences,
		deviceTrackingState = deviceState,
		handler = exceptionLazy.value,
		engager = reportLazy.value,
		logger = logLazy.value,
		moduleUpdates = moduleUpdates,
		trackable = pnsLazy.value,
	)
}
