/*
 * Builds a new l_2 on each call from core and the values of pushLazy and then alarmLazy.
 */
package app.global

import app.global.AppServices.alarmLazy
import app.global.AppServices.core
import app.global.AppServices.pushLazy
import com.zoho.apptics.core.jwt.l_2

internal object JwtManagerFactory : () -> l_2 {
	override fun invoke(): l_2 = l_2(
		module = core,
		config = pushLazy.value,
		jwtRepository = alarmLazy.value,
	)
}
