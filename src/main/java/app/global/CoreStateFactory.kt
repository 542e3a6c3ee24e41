package app.global

import com.zoho.apptics.core.o_2

/**
 * Its only dependency is sharedPreferences; each call creates a new o_2.
 */
private object CoreStateFactory : () -> o_2 {
	override fun invoke(): o_2 = o_2(sharedPreferences)
}
