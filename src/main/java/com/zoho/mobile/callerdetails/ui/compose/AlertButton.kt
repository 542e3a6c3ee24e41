/*
 * Holds a dialog button's label, colour resource and click callback; by default the callback
 * always returns true.
 */
package com.zoho.mobile.callerdetails.ui.compose

import com.zoho.mobile.callerdetails.R

data class AlertButton(
    val displayText: String,
    val buttonColorRes: Int = R.color.common_blue,
    val clickListener: () -> Boolean = AlwaysTrueSupplier
)
