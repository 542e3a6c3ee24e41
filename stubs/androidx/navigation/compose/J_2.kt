// Stand-in for the obfuscated name androidx.navigation.compose.J_2: the default enterTransition lambda of the
// NavHost that lowered code inlines as NavHost(navController, graph, ...) (a 700 ms fade). Part of the Compose bridge (navigation-compose names).
package androidx.navigation.compose

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn

class J_2 private constructor() : (Any?) -> Any? {
    override fun invoke(scope: Any?): EnterTransition = fadeIn(animationSpec = tween(700))

    companion object {
        @JvmField
        val INSTANCE = J_2()
    }
}
