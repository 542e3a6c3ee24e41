// Stand-in for the obfuscated name androidx.navigation.compose.I_2: the restart lambda of NavHost(navController,
// startDestination, ..., builder), whose body the app keeps in lowered form as ComposeUtils.RouteNavHost. Part of
// the Compose bridge: when the runtime recomposes the scope, it runs RouteNavHost again with the same arguments.
package androidx.navigation.compose

import androidx.compose.runtime.p_2
import androidx.compose.runtime.u_2
import androidx.navigation.g0_2
import app.ui.util.ComposeUtils

class I_2(
    private val navController: g0_2,
    private val startDestination: String,
    private val modifier: androidx.compose.ui.r_2?,
    private val contentAlignment: androidx.compose.ui.e_2?,
    private val route: String?,
    private val enterTransition: ((Any?) -> Any?)?,
    private val exitTransition: ((Any?) -> Any?)?,
    private val popEnterTransition: ((Any?) -> Any?)?,
    private val popExitTransition: ((Any?) -> Any?)?,
    private val builder: (Any?) -> Any?,
    private val changed: Int,
    private val default: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        ComposeUtils.RouteNavHost(
            navController, startDestination, modifier, contentAlignment, route, enterTransition, exitTransition,
            popEnterTransition, popExitTransition, builder, composer as p_2, u_2.e0(changed or 1), default,
        )
        return Unit
    }
}
