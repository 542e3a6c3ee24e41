package app.global

import com.zoho.apptics.core.d_2

/**
 * Creates a new d_2 per call from encryptionLazy's value and appContext.
 */
object CoreFactory : () -> d_2 {
	override fun invoke(): d_2 = d_2(encryptionLazy.value, appContext)
}
