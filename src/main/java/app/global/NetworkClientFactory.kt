package app.global

import com.zoho.apptics.core.network.g_2

object NetworkClientFactory : () -> g_2 {
	override fun invoke(): g_2 {
		// Reading appContext runs its getter first; the value is discarded.
		appContext
		return g_2()
	}
}
