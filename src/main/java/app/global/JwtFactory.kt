package app.global

import com.zoho.apptics.core.jwt.o_2

/**
 * keyStoreLazy's value is read before networkLazy's; each call creates a new o_2.
 */
private object JwtFactory : () -> o_2 {
	override fun invoke(): o_2 = o_2(
		context = appContext,
		paramProvider = keyStoreLazy.value,
		networkClient = networkLazy.value,
		sharedPreferences = sharedPreferences,
	)
}
