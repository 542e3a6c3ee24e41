package app.global

import com.zoho.apptics.core.exceptions.V_2

/**
 * Named and positional arguments are mixed; positional ones must stay in constructor order.
 */
internal object ExceptionReporterFactory : () -> V_2 {
	override fun invoke(): V_2 = V_2(
		context = appContext,
		core,
		network,
		deviceInfo,
		user,
		deviceState,
		sharedPreferences = sharedPreferences,
	)
}
