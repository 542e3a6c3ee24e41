package app.global

import com.zoho.apptics.core.n_2

/**
 * Reads the report, lifecycle, then event lazy values, in argument order.
 */
private object AppticsCoreFactory : () -> n_2 {
	override fun invoke(): n_2 =
		n_2(reportLazy.value, lifecycleLazy.value, eventLazy.value)
}
