package com.zoho.mobile.callerdetails.settings

import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.zoho.mobile.callerdetails.R
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

/**
 * Re-tints the back arrow on every destination change, whatever the destination or its arguments.
 */
class ToolbarNavIconListener(val activity: CallsAndMessagesSettingsActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        try {
            // (null when the drawable cannot be read; the catch below then leaves the icon as it is)
            val icon = VectorDrawableCompat.create(activity.resources, R.drawable.ic_arrow_back, null)!!
            val typedValue = TypedValue()
            // The arrow takes the theme's primary icon colour. SRC_IN keeps the arrow's shape and
            // replaces its colour.
            activity.theme.resolveAttribute(R.attr.iconColorPrimary, typedValue, true)
            icon.setColorFilter(typedValue.data, PorterDuff.Mode.SRC_IN)
            activity.binding.toolbar.navigationIcon = icon
        } catch (e: Exception) {
            // The navigation icon stays unchanged if it can't be applied.
        }
    }
}
