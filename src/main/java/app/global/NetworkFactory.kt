package app.global

import com.zoho.apptics.core.network.c_2

/**
 * Returns a fresh c_2 per call, reading networkLazy before jwtLazy.
 */
object NetworkFactory : () -> c_2 {
	override fun invoke(): c_2 =
		c_2(networkLazy.value, jwtLazy.value, deviceInfo, user)
}
