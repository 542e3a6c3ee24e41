/*
 * Builds a new f_2 on each call from appContext, prefs, device, user, deviceState and network as
 * named arguments; network goes to the parameter named networkDatabase.
 */
package app.global

import app.global.AppServices.appContext
import app.global.AppServices.device
import app.global.AppServices.deviceState
import app.global.AppServices.network
import app.global.AppServices.prefs
import app.global.AppServices.user
import com.zoho.apptics.core.remotelogging.f_2

internal object RemoteLoggingFactory : () -> f_2 {
	override fun invoke(): f_2 =
		f_2(
			context = appContext,
			sharedPreferences = prefs,
			deviceInfo = device,
			user = user,
			deviceTrackingState = deviceState,
			networkDatabase = network,
		)
}
