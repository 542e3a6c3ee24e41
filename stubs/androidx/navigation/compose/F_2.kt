// Stand-in for the obfuscated name androidx.navigation.compose.F_2: a restart lambda of NavHost(navController,
// graph, ...) (after the host is drawn), whose body the app keeps in lowered form as ComposeUtils.GraphNavHost. Part of the Compose
// bridge: when the runtime recomposes the scope, it runs GraphNavHost again with the same arguments.
package androidx.navigation.compose

import androidx.compose.runtime.p_2
import androidx.compose.runtime.u_2
import androidx.navigation.d0_2
import androidx.navigation.g0_2
import app.ui.util.ComposeUtils

class F_2(
    private val navController: g0_2,
    private val graph: d0_2,
    private val modifier: androidx.compose.ui.r_2?,
    private val contentAlignment: androidx.compose.ui.e_2?,
    private val enterTransition: ((Any?) -> Any?)?,
    private val exitTransition: ((Any?) -> Any?)?,
    private val popEnterTransition: ((Any?) -> Any?)?,
    private val popExitTransition: ((Any?) -> Any?)?,
    private val changed: Int,
    private val default: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        ComposeUtils.GraphNavHost(
            navController, graph, modifier, contentAlignment, enterTransition, exitTransition, popEnterTransition,
            popExitTransition, composer as p_2, u_2.e0(changed or 1), default,
        )
        return Unit
    }
}
