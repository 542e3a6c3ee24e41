/*
 * Constructs a new b_2 on each call from prefs, deviceState and moduleUpdates plus four lazy
 * values, read in written order: storageLazy, reportLazy, syncLazy, logLazy. Parameter names, not
 * source names, set each value's role.
 */
package app.global

import app.global.AppServices.deviceState
import app.global.AppServices.logLazy
import app.global.AppServices.moduleUpdates
import app.global.AppServices.prefs
import app.global.AppServices.reportLazy
import app.global.AppServices.storageLazy
import app.global.AppServices.syncLazy
import com.zoho.apptics.core.sync.b_2

internal object SyncFactory : () -> b_2 {
	override fun invoke(): b_2 = b_2(
		preferences = prefs,
		deviceTrackingState = deviceState,
		exceptionManager = storageLazy.value,
		engagementManager = reportLazy.value,
		logsManager = syncLazy.value,
		appticsModuleUpdates = moduleUpdates,
		notificationRegistrar = logLazy.value,
	)
}
