// Stand-in for the obfuscated name androidx.navigation.compose.A_2: NavHost's DisposableEffect on the lifecycle
// owner, which hands that owner to the controller. Part of the Compose bridge (navigation-compose names).
package androidx.navigation.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController

class A_2(private val navController: NavHostController, private val lifecycleOwner: Any?) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        navController.setLifecycleOwner(lifecycleOwner as LifecycleOwner)
        return scope.onDispose { }
    }
}
