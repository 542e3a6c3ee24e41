/*
 * Constructs a new m_2 on each call from appContext, prefs, core, device, deviceState and network
 * as named arguments. core fills appticsDBWrapper and network fills appticsAuthProtocol.
 */
package app.global

import app.global.AppServices.appContext
import app.global.AppServices.core
import app.global.AppServices.device
import app.global.AppServices.deviceState
import app.global.AppServices.network
import app.global.AppServices.prefs
import com.zoho.apptics.pns.m_2

internal object PnsFactory : () -> m_2 {
	override fun invoke(): m_2 {
		return m_2(
			context = appContext,
			preferences = prefs,
			appticsDBWrapper = core,
			appticsDeviceManager = device,
			appticsDeviceTrackingState = deviceState,
			appticsAuthProtocol = network,
		)
	}
}
