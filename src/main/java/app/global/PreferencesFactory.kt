/*
 * Returns the private SharedPreferences file "apptics-core" through appContext; Android returns
 * the same instance for a given name within a process.
 */
package app.global

import app.global.AppServices.appContext
import app.global.AppServices.core
import android.content.Context
import android.content.SharedPreferences

internal object PreferencesFactory : () -> SharedPreferences {
	override fun invoke(): SharedPreferences {
		return appContext.getSharedPreferences(
			/* name = */ "apptics-core", /* mode = */
			Context.MODE_PRIVATE,
		)
	}
}
