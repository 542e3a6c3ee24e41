// Stand-in for AppCompat's DrawableUtils under the name the code gives it, tinting.Drawables: the platform
// drawable fix and the tint-mode parse, handing on to the real DrawableUtils.
package tinting

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.DrawableUtils
import androidx.appcompat.widget.TintAccess

object Drawables {
    @JvmStatic
    fun fix(drawable: Drawable) = TintAccess.fixDrawable(drawable)

    @JvmStatic
    fun parseTintMode(value: Int, defaultMode: PorterDuff.Mode?): PorterDuff.Mode? =
        DrawableUtils.parseTintMode(value, defaultMode)
}
