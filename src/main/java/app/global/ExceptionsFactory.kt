package app.global

import com.zoho.apptics.core.exceptions.k_2

/**
 * Builds a new k_2 from the shared dependencies on every call.
 */
private object ExceptionsFactory : () -> k_2 {
	override fun invoke(): k_2 = k_2(appContext, core, network, deviceInfo, user, deviceState)
}
