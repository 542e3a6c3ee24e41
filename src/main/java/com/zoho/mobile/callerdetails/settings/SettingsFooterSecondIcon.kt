/*
 * Composable footer icon that draws the factory-reset drawable; Color.Unspecified applies no tint,
 * so the drawable keeps its own colors.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.compose.foundation.layout.p0_2
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.t_2
import androidx.compose.ui.res.painterResource

object SettingsFooterSecondIcon {
    @Composable
    operator fun invoke(thisSettingsFooterInfo: p0_2) {
        // A null contentDescription makes accessibility services treat the icon as decorative.
        Icon(
            painter = painterResource(R.drawable.zcaller_factory_reset),
            contentDescription = null,
            tint = androidx.compose.ui.graphics.Color.Unspecified
        ) }
}
