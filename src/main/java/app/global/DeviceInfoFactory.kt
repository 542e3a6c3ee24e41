package app.global

import com.zoho.apptics.core.device.z_2

/**
 * Each call builds a separate z_2; callers needing one instance must cache it.
 */
private object DeviceInfoFactory : () -> z_2 {
	override fun invoke(): z_2 =
		z_2(appContext, sharedPreferences, core)
}
