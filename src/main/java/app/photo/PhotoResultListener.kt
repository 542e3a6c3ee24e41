/*
 * Forwards image load outcomes to a PhotoListener. b reports PHOTO_FETCH_FAILED for every kind.
 * onSuccess hands the BitmapDrawable's bitmap to onPhotoReady and throws ClassCastException for
 * any other drawable type.
 */
package app.photo

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import coil.request.d_2
import coil.request.h_2
import coil.request.i

import image.DrawableTarget

class PhotoResultListener(val target: PhotoListener, val kind: Int) : DrawableTarget, h_2 {

    /**
     * The flag is not stored; kind is always 0.
     */
    constructor(reporter: PhotoListener, flag: Boolean) : this(reporter, 0)

    override fun onStart(drawable: Drawable?) {
    }

    override fun b(request: i, result: d_2) {
        when (kind) {
            1 -> target.onPhotoError(PhotoErrorType.PHOTO_FETCH_FAILED)
            else -> target.onPhotoError(PhotoErrorType.PHOTO_FETCH_FAILED)
        }
    }

    override fun onSuccess(drawable: Drawable) {
        target.onPhotoReady((drawable as BitmapDrawable).bitmap)
    }

    override fun onCancel(drawable: Drawable?) {
    }
}
