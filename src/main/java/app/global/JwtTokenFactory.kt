/*
 * Creates a new D_2 on each call from appContext, core and prefs. Arguments evaluate in written
 * order, so tokenLazy's value is read before configLazy's.
 */
package app.global

import app.global.AppServices.appContext
import app.global.AppServices.configLazy
import app.global.AppServices.core
import app.global.AppServices.prefs
import app.global.AppServices.tokenLazy
import com.zoho.apptics.core.jwt.D_2

internal object JwtTokenFactory : () -> D_2 {
	override fun invoke(): D_2 = D_2(
		context = appContext,
		appticsDB = core,
		featureFlags = tokenLazy.value,
		appticsNetwork = configLazy.value,
		preferences = prefs,
	)
}
