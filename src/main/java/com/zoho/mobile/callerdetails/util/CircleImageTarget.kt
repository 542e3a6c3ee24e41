package com.zoho.mobile.callerdetails.util

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.request.target.BitmapImageViewTarget

/** Shows a loaded caller photo in the popup's image view as a circle. */
class CircleImageTarget(view: ImageView) : BitmapImageViewTarget(view) {
    override fun setResource(resource: Bitmap?) {
        if (resource == null) {
            super.setResource(null)
            return
        }
        val drawable = RoundedBitmapDrawableFactory.create(view.resources, resource)
        drawable.isCircular = true
        view.setImageDrawable(drawable)
    }
}
