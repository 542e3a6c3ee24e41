package app.global

import app.global.AppServices.cacheLazy
import app.global.AppServices.configLazy
import app.global.AppServices.device
import app.global.AppServices.user
import com.zoho.apptics.core.network.c_2

/**
 * Returns a fresh c_2 per call, reading configLazy before cacheLazy.
 */
internal object NetworkFactory : () -> c_2 {
	override fun invoke(): c_2 =
		c_2(configLazy.value, cacheLazy.value, device, user)
}
