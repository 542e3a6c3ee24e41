package image

import android.graphics.drawable.Drawable
import coil.target.Target

/**
 * coil's image Target as the photo listeners implement it: onStart and onSuccess as coil names
 * them, and onCancel for coil's onError, the end of a load that gave no image.
 */
interface DrawableTarget : Target {
    fun onCancel(drawable: Drawable?)

    override fun onError(error: Drawable?) = onCancel(error)
}
