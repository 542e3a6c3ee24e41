package app.global

import com.zoho.apptics.core.moduleupdates.h_2

/**
 * Each call builds a new h_2 from the shared app-wide instances.
 */
private object ModuleUpdatesFactory : () -> h_2 {
	override fun invoke(): h_2 = h_2(
		context = appContext,
		sharedPreferences = sharedPreferences,
		deviceInfo = deviceInfo,
		networkDatabase = network,
		user = user,
	)
}
