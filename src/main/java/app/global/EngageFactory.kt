package app.global

import com.zoho.apptics.core.engage.q

/**
 * A new q per call, wired to shared preferences and device tracking state.
 */
internal object EngageFactory : () -> q {
	override fun invoke(): q = q(
		context = appContext,
		module = core,
		network = network,
		deviceInfo = deviceInfo,
		user = user,
		deviceTrackingState = deviceState,
		sharedPreferences = sharedPreferences,
	)
}
