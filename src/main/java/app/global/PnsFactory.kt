package app.global

import com.zoho.apptics.pns.m_2

/**
 * Returns a new m_2 per call, wired to core, device state and network.
 */
internal object PnsFactory : () -> m_2 {
	override fun invoke(): m_2 {
		return m_2(
			context = appContext,
			sharedPreferences = sharedPreferences,
			module = core,
			deviceInfo = deviceInfo,
			deviceTrackingState = deviceState,
			network = network,
		)
	}
}
