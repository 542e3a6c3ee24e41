/*
 * Constructs a new z_2 on each call, passing appContext, prefs and core positionally in that
 * order.
 */
package app.global

import app.global.AppServices.appContext
import app.global.AppServices.core
import app.global.AppServices.prefs
import com.zoho.apptics.core.device.z_2

internal object DeviceInfoFactory : () -> z_2 {
	override fun invoke(): z_2 =
		z_2(appContext, prefs, core)
}
