/*
 * Returns a new o_2 on each call, built with no constructor arguments.
 */
package app.global

import app.global.AppServices.appContext
import com.zoho.apptics.core.exceptions.o_2

internal object ExceptionLoggerFactory : () -> o_2 {
	override fun invoke(): o_2 {
		appContext
		return o_2()
	}
}
