/*
 * Composable footer icon that draws the info drawable, tinted with a theme color that
 * PermissionUtils.getThemeColor looks up.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.compose.foundation.layout.p0_2
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zoho.mobile.callerdetails.util.PermissionUtils

object SettingsFooterInfoIcon {
    @Composable
    operator fun invoke(thisSettingsFooterInfo: p0_2) {
        // A null contentDescription makes accessibility services treat the icon as decorative.
        Icon(
            painter = painterResource(R.drawable.zcaller_baseline_info),
            contentDescription = null,
            tint = PermissionUtils.getThemeColor(2130968876)
        ) }
}
