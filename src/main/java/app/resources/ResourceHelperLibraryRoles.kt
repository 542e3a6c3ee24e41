/*
 * Keeps either an ImageView or a Host in value, and in extra either a tint state or timed
 * callbacks, depending on which constructor ran. The image methods cast value to ImageView, so
 * they work only on an instance built from a view. applyImageAttributes reads the view's styled
 * attributes once, loading a missing source drawable and setting the tint list and mode.
 * setImageResourceId swaps the drawable and then calls applyImageTint, which reapplies the stored
 * tint against the view's current drawable state.
 */
package app.resources

import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ImageView

import androidx.core.view.L_2

import callbacks.BoundCallback

import com.zoho.apptics.core.device.C_2

import host.Host

import imagetint.ImageTints

import timing.TimedCallbacks

import tinting.Drawables
import tinting.TintManager
import tinting.TintState

import widgetstyles.ImageViewStyleables

/**
 * The roles of ResourceHelper that are copies of library internals: kind 2 (a host with timed
 * callbacks) and kind 11 (AppCompat's ImageView tinting helper). Nothing in the app creates
 * them, so this file stays out of the build (see build/excluded.txt); the served libraries do
 * this work.
 */
class ResourceHelperLibraryRoles(val kind: Int) {
    var value: Any? = null
    /**
     * The view constructor never sets this, so applyImageTint leaves the drawable untinted until a
     * TintState is assigned; the host constructor stores its timed callbacks here.
     */
    var extra: Any? = null
    var mode: Int = 0

    // kind 2
    constructor(host: Host) : this(kind = 2) {
        extra = TimedCallbacks.create(150, BoundCallback(this, 7))
        value = host
    }

    // kind 11: ImageView Tinting Helper
    constructor(view: ImageView) : this(kind = 11) {
        this.value = view
        this.mode = 0
    }

    // kind 11: ImageView Tinting Helper
    fun applyImageTint() {
        val img = value as ImageView
        val drawable = img.drawable
        if (drawable != null) {
            Drawables.fix(drawable)
        }
        if (drawable != null) {
            val tint = extra as TintState?
            if (tint != null) {
                // The view's current drawable state is passed along, so a state-dependent tint
                // list can pick the colour for states such as pressed or disabled.
                TintManager.applyTint(drawable, tint, img.drawableState)
            }
        }
    }

    fun applyImageAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val img = value as ImageView
        val context = img.context
        // Read against the ImageView styleable with the caller's defStyleAttr and no default style
        // resource (0).
        val attributes = C_2.t(context, attrs, ImageViewStyleables.imageView, defStyleAttr, 0)

        L_2.d(img, img.context, ImageViewStyleables.imageView, attrs, attributes.b as android.content.res.TypedArray, defStyleAttr, 0)
        try {
            var drawable = img.drawable
            val ta = attributes.b as android.content.res.TypedArray

            if (drawable == null) {
                // The source attribute at index 1 is read only when the view has no drawable yet;
                // -1 is the not-found default, so an unset attribute leaves the view empty.
                val imgResId = ta.getResourceId(1, -1)
                if (imgResId != -1) {
                    drawable = com.bumptech.glide.d_2.h0(img.context, imgResId)
                    if (drawable != null) {
                        img.setImageDrawable(drawable)
                    }
                }
            }
            if (drawable != null) {
                Drawables.fix(drawable)
            }

            // The tint list (index 2) and tint mode (index 3) are applied only when set, so a view
            // without them keeps whatever tint it already had.
            if (ta.hasValue(2)) {
                ImageTints.setTintList(img, attributes.i(2))
            }

            if (ta.hasValue(3)) {
                ImageTints.setTintMode(
                    img,
                    Drawables.parseTintMode(ta.getInt(3, -1), null)
                )
            }
        } finally {
            // Placed in finally so it also runs when loading the drawable or reading an attribute
            // throws.
            attributes.u()
        }
    }


    fun setImageResourceId(resId: Int) {
        val img = value as ImageView
        // A resource id of 0 means no resource, so the image is cleared instead of loaded.
        if (resId != 0) {
            val drawable = com.bumptech.glide.d_2.h0(
                img.context,
                resId
            )
            if (drawable != null) {
                Drawables.fix(drawable)
            }
            img.setImageDrawable(drawable)
        } else {
            img.setImageDrawable(null)
        }
        // Runs after every swap so the new drawable gets the stored tint; when the drawable was
        // cleared, applyImageTint finds null and does nothing.
        applyImageTint()
    }
}
