// Stand-in for the obfuscated name P6.K_2: a facade R8 merged from lifecycle-viewmodel-compose and Compose
// material. z = the view-model look-up behind viewModel() (ViewModelProvider for the owner, with the given or
// the owner's default factory and the creation extras, then get by key or class); g = material Divider, called
// with the composer and flags of the lowered code and handed on to the real Divider (whose JVM name Kotlin
// cannot call outside a composable) through a method handle. Part of the Compose bridge.
package P6

import androidx.compose.BridgeCalls
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.r_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import java.lang.invoke.MethodType
import kotlin.reflect.KClass

object K_2 {
    private val DIVIDER = BridgeCalls.findStatic(
        Class.forName("androidx.compose.material.DividerKt"), "Divider-oMI9zvI",
        MethodType.methodType(
            Void.TYPE, Modifier::class.java, java.lang.Long.TYPE, java.lang.Float.TYPE, java.lang.Float.TYPE,
            Composer::class.java, Integer.TYPE, Integer.TYPE,
        ),
    )

    /** The view model of class [modelClass] (under [key] when given) in [owner]'s store. */
    @JvmStatic
    fun <VM : ViewModel> z(
        owner: ViewModelStoreOwner,
        modelClass: KClass<VM>,
        key: String?,
        factory: ViewModelProvider.Factory?,
        extras: CreationExtras,
    ): VM {
        val provider = if (factory != null) {
            ViewModelProvider.create(owner, factory, extras)
        } else {
            ViewModelProvider.create(owner, extras = extras)
        }
        return if (key != null) provider[key, modelClass] else provider[modelClass]
    }

    /** Divider(modifier, color, thickness, startIndent); default bit 1 leaves the modifier at Modifier. */
    @JvmStatic
    fun g(modifier: Modifier?, color: Long, thickness: Float, startIndent: Float, composer: Composer, changed: Int, default: Int) {
        BridgeCalls.invoke(DIVIDER, modifier?.let { r_2.unwrap(it) }, color, thickness, startIndent, composer, changed, default)
    }

    /** The same, with the colour as a Color (as the app's theme-colour look-up gives it). */
    @JvmStatic
    fun g(modifier: Modifier?, color: androidx.compose.ui.graphics.Color, thickness: Float, startIndent: Float, composer: Composer, changed: Int, default: Int) =
        g(modifier, color.value.toLong(), thickness, startIndent, composer, changed, default)
}
