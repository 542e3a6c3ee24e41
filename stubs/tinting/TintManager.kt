// Stand-in for AppCompat's drawable tinting (ResourceManagerInternal.tintDrawable) under the name the code
// gives it, tinting.TintManager: tints the drawable for the given view state.
package tinting

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.TintAccess
import androidx.appcompat.widget.TintInfo

object TintManager {
    @JvmStatic
    fun applyTint(drawable: Drawable, tint: TintInfo, state: IntArray) = TintAccess.tintDrawable(drawable, tint, state)
}
