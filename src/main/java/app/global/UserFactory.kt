package app.global

import app.global.AppServices.appContext
import app.global.AppServices.cacheLazy
import app.global.AppServices.configLazy
import app.global.AppServices.core
import app.global.AppServices.device
import com.zoho.apptics.core.user.x_2

/**
 * Reads configLazy, then cacheLazy, before constructing a new x_2 each call.
 */
internal object UserFactory : () -> x_2 {
	override fun invoke(): x_2 = x_2(
		context = appContext,
		appticsNetwork = configLazy.value,
		appticsDB = core,
		appticsJwtManager = cacheLazy.value,
		appticsDeviceManager = device,
	)
}
