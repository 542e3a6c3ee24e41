/*
 * Returns a new s_2 on every call, built with no arguments.
 */
package app.global


import com.zoho.apptics.core.s_2

internal object CoreSettingsFactory : () -> s_2 {
	override fun invoke(): s_2 = s_2()
}
