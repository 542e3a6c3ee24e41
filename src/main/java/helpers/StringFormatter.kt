package helpers

import androidx.compose.runtime.Composer
import support.ComposeSupport

/**
 * The composite-key step of Compose's Layout body, which R8 outlined under this name: the lowered
 * callerdetails composables call it under three names. Each hands on to ComposeSupport.
 */
object StringFormatter {
    @JvmStatic
    fun applyCompositeKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeSupport.updateCompositeKeyHash(hash, composer, applied, setter)

    @JvmStatic
    fun updateKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeSupport.updateCompositeKeyHash(hash, composer, applied, setter)

    @JvmStatic
    fun setCompositeKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeSupport.updateCompositeKeyHash(hash, composer, applied, setter)
}
