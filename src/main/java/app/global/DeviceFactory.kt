/*
 * Builds a new u_2 on each call. appContext, core, deviceState and prefs are passed directly,
 * along with three lazily held values. The named parameters at the call site decide which slot
 * each source fills.
 */
package app.global

import app.global.AppServices.appContext
import app.global.AppServices.cacheLazy
import app.global.AppServices.configLazy
import app.global.AppServices.core
import app.global.AppServices.deviceState
import app.global.AppServices.prefs
import app.global.AppServices.stateLazy
import com.zoho.apptics.core.device.u_2

/**
 * Reads configLazy, cacheLazy, then stateLazy values, in argument order.
 */
internal object DeviceFactory : () -> u_2 {
	override fun invoke(): u_2 =
		u_2(
			context = appContext,
			appticsNetwork = configLazy.value,
			appticsDb = core,
			appticsJwtManager = cacheLazy.value,
			trackingState = deviceState,
			migration = stateLazy.value,
			preferences = prefs,
		)
}
