package widget

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.appcompat.widget.AppCompatDrawableManager

/** AppCompat's tint colour filters: its default mode and its cached filters. */
object TintFilters {
    @JvmField
    val defaultMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN

    @JvmStatic
    fun getPorterDuffColorFilter(color: Int, mode: PorterDuff.Mode): PorterDuffColorFilter =
        AppCompatDrawableManager.getPorterDuffColorFilter(color, mode)
}
