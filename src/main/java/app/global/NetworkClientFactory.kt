/*
 * Returns a new g_2, built with no arguments, on every call.
 */
package app.global

import app.global.AppServices.appContext
import com.zoho.apptics.core.network.g_2

internal object NetworkClientFactory : () -> g_2 {
	override fun invoke(): g_2 {
		appContext
		return g_2()
	}
}
