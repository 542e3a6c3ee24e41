/*
 * Creates a new q on every call from seven AppServices members, appContext, core, network, device,
 * user, deviceState and prefs, passed as named arguments.
 */
package app.global

import app.global.AppServices.appContext
import app.global.AppServices.core
import app.global.AppServices.device
import app.global.AppServices.deviceState
import app.global.AppServices.network
import app.global.AppServices.prefs
import app.global.AppServices.user
import com.zoho.apptics.core.engage.q

internal object EngageFactory : () -> q {
	override fun invoke(): q = q(
		context = appContext,
		module = core,
		network = network,
		deviceInfo = device,
		user = user,
		deviceTrackingState = deviceState,
		sharedPreferences = prefs,
	)
}
