package app.global

import com.zoho.apptics.core.device.u_2

/**
 * Reads networkLazy, jwtLazy, then migrationLazy values, in argument order.
 */
private object DeviceFactory : () -> u_2 {
	override fun invoke(): u_2 =
		u_2(
			context = appContext,
			networkDatabase = networkLazy.value,
			module = core,
			jwtManager = jwtLazy.value,
			deviceTrackingState = deviceState,
			migrationChecker = migrationLazy.value,
			sharedPreferences = sharedPreferences,
		)
}
