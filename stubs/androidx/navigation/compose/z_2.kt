// Stand-in for the obfuscated name androidx.navigation.compose.z_2: NavHost's back handler, which pops the
// controller's back stack. Part of the Compose bridge (navigation-compose names).
package androidx.navigation.compose

import androidx.navigation.NavController

class z_2(private val navController: NavController) : () -> Any? {
    override fun invoke(): Any? {
        navController.popBackStack()
        return Unit
    }
}
