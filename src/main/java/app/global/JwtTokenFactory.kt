package app.global

import com.zoho.apptics.core.jwt.D_2

/**
 * Takes the same inputs as JwtFactory plus core, and builds a separate D_2 each call.
 */
private object JwtTokenFactory : () -> D_2 {
	override fun invoke(): D_2 = D_2(
		context = appContext,
		module = core,
		paramProvider = keyStoreLazy.value,
		networkClient = networkLazy.value,
		sharedPreferences = sharedPreferences,
	)
}
