/*
 * Creates a new K_2 on each call, passing appContext, core, device, user and network to its named
 * parameters; no lazy values are read.
 */
package app.global

import app.global.AppServices.appContext
import app.global.AppServices.core
import app.global.AppServices.device
import app.global.AppServices.network
import app.global.AppServices.user
import com.zoho.apptics.core.feedback.K_2

internal object FeedbackFactory : () -> K_2 {
	override fun invoke(): K_2 = K_2(
		context = appContext,
		appticsDB = core,
		deviceManager = device,
		userManager = user,
		networkClient = network,
	)
}
