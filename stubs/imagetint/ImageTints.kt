// Stand-in for androidx.core's ImageViewCompat tint setters under the name the code gives them,
// imagetint.ImageTints: each hands on to the real ImageViewCompat.
package imagetint

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat

object ImageTints {
    @JvmStatic
    fun setTintList(view: ImageView, tint: ColorStateList?) = ImageViewCompat.setImageTintList(view, tint)

    @JvmStatic
    fun setTintMode(view: ImageView, mode: PorterDuff.Mode?) = ImageViewCompat.setImageTintMode(view, mode)
}
