package app.global

import com.zoho.apptics.core.user.x_2

/**
 * Reads networkLazy, then jwtLazy, before constructing a new x_2 each call.
 */
private object UserFactory : () -> x_2 {
	override fun invoke(): x_2 = x_2(
		context = appContext,
		networkDatabase = networkLazy.value,
		module = core,
		jwtManager = jwtLazy.value,
		deviceInfo = deviceInfo,
	)
}
