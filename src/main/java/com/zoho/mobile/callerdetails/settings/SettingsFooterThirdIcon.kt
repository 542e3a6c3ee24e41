/*
 * Composable footer icon that draws the settings drawable, tinted with the zcaller_white color
 * resource.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.compose.foundation.layout.p0_2
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

object SettingsFooterThirdIcon {
    @Composable
    operator fun invoke(thisSettingsFooterInfo: p0_2) {
        // colorResource resolves the color for the current configuration, and a null
        // contentDescription marks the icon as decorative.
        Icon(
            painter = painterResource(R.drawable.zcaller_baseline_settings),
            contentDescription = null,
            tint = colorResource(R.color.zcaller_white)
        ) }
}
