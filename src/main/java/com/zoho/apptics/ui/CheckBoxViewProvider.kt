/*
 * Returns the AppCompatCheckBox with id chbx_pii, found through the activity's findViewById on
 * each call.
 */
package com.zoho.apptics.ui

import androidx.appcompat.widget.AppCompatCheckBox

internal class CheckBoxViewProvider(private val activity: com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity) : () -> AppCompatCheckBox {
    override fun invoke(): AppCompatCheckBox {
        return activity.findViewById(R.id.chbx_pii)
    }

}
