/*
 * Creates a new e_2 on each call, given only appContext.
 */
package app.global

import app.global.AppServices.appContext
import com.zoho.apptics.core.migration.e_2

internal object MigrationFactory : () -> e_2 {
	override fun invoke(): e_2 = e_2(appContext)
}
