package app.global

import app.global.AppServices.prefs
import com.zoho.apptics.core.o_2

/**
 * Its only dependency is prefs; each call creates a new o_2.
 */
internal object CoreStateFactory : () -> o_2 {
	override fun invoke(): o_2 = o_2(prefs)
}
