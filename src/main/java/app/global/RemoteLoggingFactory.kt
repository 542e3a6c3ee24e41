package app.global

import com.zoho.apptics.core.remotelogging.f_2

/**
 * Each call creates a new f_2; networkDatabase receives the shared network instance.
 */
internal object RemoteLoggingFactory : () -> f_2 {
	override fun invoke(): f_2 =
		f_2(
			context = appContext,
			sharedPreferences = sharedPreferences,
			deviceInfo = deviceInfo,
			user = user,
			deviceTrackingState = deviceState,
			networkDatabase = network,
		)
}
