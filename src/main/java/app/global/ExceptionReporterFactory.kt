/*
 * Builds a new V_2 on each call. context and preferences are named arguments, while core, network,
 * device, user and deviceState are passed positionally between them.
 */
package app.global

import app.global.AppServices.appContext
import app.global.AppServices.core
import app.global.AppServices.device
import app.global.AppServices.deviceState
import app.global.AppServices.network
import app.global.AppServices.prefs
import app.global.AppServices.user
import com.zoho.apptics.core.exceptions.V_2

internal object ExceptionReporterFactory : () -> V_2 {
	override fun invoke(): V_2 = V_2(
		context = appContext,
		core,
		network,
		device,
		user,
		deviceState,
		preferences = prefs,
	)
}
