package app.global

import com.zoho.apptics.core.feedback.K_2

/**
 * Unlike its siblings, it passes no shared preferences or device tracking state.
 */
private object FeedbackFactory : () -> K_2 {
	override fun invoke(): K_2 = K_2(
		context = appContext,
		module = core,
		deviceInfo = deviceInfo,
		user = user,
		network = network,
	)
}
