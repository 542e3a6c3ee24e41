/*
 * Builds a new k_2 on each call from six AppServices members passed positionally: appContext,
 * core, network, device, user, deviceState.
 */
package app.global

import app.global.AppServices.appContext
import app.global.AppServices.core
import app.global.AppServices.device
import app.global.AppServices.deviceState
import app.global.AppServices.network
import app.global.AppServices.user
import com.zoho.apptics.core.exceptions.k_2

internal object ExceptionsFactory : () -> k_2 {
	override fun invoke(): k_2 = k_2(appContext, core, network, device, user, deviceState)
}
