package app.global

import app.global.AppServices.appContext
import app.global.AppServices.configLazy
import app.global.AppServices.core
import app.global.AppServices.prefs
import app.global.AppServices.tokenLazy
import com.zoho.apptics.core.jwt.o_2

/**
 * tokenLazy's value is read before configLazy's; each call creates a new o_2 on core's database.
 */
internal object JwtFactory : () -> o_2 {
	override fun invoke(): o_2 = o_2(
		context = appContext,
		appticsDB = core,
		featureFlags = tokenLazy.value,
		appticsNetwork = configLazy.value,
		preferences = prefs,
	)
}
