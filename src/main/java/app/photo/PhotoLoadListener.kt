/*
 * Forwards image load outcomes to a PhotoListener. onSuccess casts the drawable to BitmapDrawable
 * and passes its bitmap to onPhotoReady, so any other drawable type throws ClassCastException. b
 * reports PHOTO_FETCH_FAILED whatever request and result it receives. onStart and onCancel do
 * nothing.
 */
package app.photo

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import coil.request.d_2
import coil.request.h_2
import coil.request.i

import image.DrawableTarget

class PhotoLoadListener(val target: PhotoListener, val kind: Int) : DrawableTarget, h_2 {

    /**
     * The flag is not stored; this constructor always sets kind to 1.
     */
    constructor(reporter: PhotoListener, flag: Boolean) : this(reporter, 1)

    override fun onStart(drawable: Drawable?) {
    }

    override fun b(request: i, result: d_2) {
        target.onPhotoError(PhotoErrorType.PHOTO_FETCH_FAILED)
    }

    override fun onSuccess(drawable: Drawable) {
        // Both values of kind pass the same bitmap.
        when (kind) {
            0 -> target.onPhotoReady((drawable as BitmapDrawable).bitmap)
            else -> target.onPhotoReady((drawable as BitmapDrawable).bitmap)
        }
    }

    override fun onCancel(drawable: Drawable?) {
    }

    // Unused no-op hooks

    private fun clearPlaceholder(drawable: Drawable?) {}
    private fun showPlaceholder(drawable: Drawable?) {}
    private fun releasePlaceholder(drawable: Drawable?) {}
    private fun restorePlaceholder(drawable: Drawable?) {}
}
