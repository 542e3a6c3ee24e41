/*
 * Draws an Icon from a vector resource looked up by numeric id, tinted with a theme color fetched
 * through PermissionUtils.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.util.ComposeUtils
import com.zoho.mobile.callerdetails.util.PermissionUtils

@Composable
private fun CallLogIconContent() {
    Icon(ComposeUtils.vectorResource(2131231036), null, tint = PermissionUtils.getThemeColor(2130968875))
}
