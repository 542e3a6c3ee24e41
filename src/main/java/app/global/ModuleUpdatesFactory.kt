/*
 * Builds a new h_2 on each call, handing appContext, prefs, device, network and user to its named
 * parameters; network fills the authProtocol slot.
 */
package app.global

import app.global.AppServices.appContext
import app.global.AppServices.device
import app.global.AppServices.network
import app.global.AppServices.prefs
import app.global.AppServices.user
import com.zoho.apptics.core.moduleupdates.h_2

internal object ModuleUpdatesFactory : () -> h_2 {
	override fun invoke(): h_2 = h_2(
		context = appContext,
		preferences = prefs,
		deviceManager = device,
		authProtocol = network,
		userManager = user,
	)
}
