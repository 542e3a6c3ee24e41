package app.global

import app.global.AppServices.appContext
import app.global.AppServices.sessionLazy
import com.zoho.apptics.core.d_2

/**
 * Creates a new d_2 per call from sessionLazy's value and appContext.
 */
internal object CoreFactory : () -> d_2 {
	override fun invoke(): d_2 = d_2(sessionLazy.value, appContext)
}
