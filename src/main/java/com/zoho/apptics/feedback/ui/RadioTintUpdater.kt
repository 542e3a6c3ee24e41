/*
 * Recolors the radio icons on the annotation screen. The child of radioLayout whose integer tag
 * equals the given value gets the selected tint. Every other child gets the unselected tint, and
 * so does every child when the value is null.
 */
package com.zoho.apptics.feedback.ui

import android.graphics.PorterDuff
import android.util.TypedValue
import android.widget.ImageView
import androidx.core.view.children

class RadioTintUpdater(private val activity: IZAImageAnnotationActivity) : (Int?) -> Unit {

    override fun invoke(newValue: Int?) {
        activity.radioLayout.children.forEach {
            // Every child must be an ImageView whose tag parses as an Int; otherwise the cast or
            // toInt throws.
            val imageView = it as ImageView
            val value = TypedValue()
            val tag = it.tag.toString().toInt()
            if (newValue == null || tag != newValue) {
                // theme attribute for the unselected tint
                imageView.context.theme.resolveAttribute(2130969851, value, true)
                imageView.setColorFilter(value.data, PorterDuff.Mode.SRC_ATOP)
            }
            else {
                // theme attribute for the selected tint
                val primaryValue = TypedValue()
                imageView.context.theme.resolveAttribute(2130969852, primaryValue, true)
                imageView.setColorFilter(primaryValue.data, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }


}
