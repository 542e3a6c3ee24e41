// Stand-in for the obfuscated name androidx.navigation.compose.K_2: the default exitTransition lambda of the
// NavHost that lowered code inlines as NavHost(navController, graph, ...) (a 700 ms fade). Part of the Compose bridge (navigation-compose names).
package androidx.navigation.compose

import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut

class K_2 private constructor() : (Any?) -> Any? {
    override fun invoke(scope: Any?): ExitTransition = fadeOut(animationSpec = tween(700))

    companion object {
        @JvmField
        val INSTANCE = K_2()
    }
}
