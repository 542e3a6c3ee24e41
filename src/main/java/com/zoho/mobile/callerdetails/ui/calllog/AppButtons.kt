/*
 * Two button layouts for call-log screens: a row where cancel and confirm share the width equally,
 * built from CallLogComposables' secondary and primary buttons, and a single button drawn here.
 * Each click goes straight to the caller's lambda, and no state is kept between compositions.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.zoho.mobile.callerdetails.util.CallLogComposables
import com.zoho.mobile.callerdetails.util.PermissionUtils

/** The cancel and confirm buttons of a call-log screen, side by side. */
@Composable
fun AppDualButton(
    cancelText: String,
    okText: String,
    onCancelClick: () -> Unit,
    onOkClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // spacedBy adds 12dp only between the two boxes, not at the row's edges.
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Equal weights split the width left after spacing in half. For example, a 312dp row gives
        // each button 150dp, whatever its text length.
        Box(Modifier.weight(1f)) { CallLogComposables.SecondaryActionButton(cancelText, onCancelClick) }
        // Confirm sits on the right, after cancel.
        Box(Modifier.weight(1f)) { CallLogComposables.PrimaryActionButton(okText, true, onOkClick) }
    }
}

/** A call-log screen's one button, its text in text_size. */
@Composable
fun AppSingleButton(
    buttonText: String,
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
    text_size: TextUnit,
) {
    // The whole 44dp-high rounded box is the click target, not just its text. Its width comes from
    // the caller's modifier.
    Box(
        modifier
            .height(44.dp)
            .background(PermissionUtils.getThemeColor(2130968879), RoundedCornerShape(8.dp))
            .clickable { onButtonClick() },
        contentAlignment = Alignment.Center,
    ) {
        // contentAlignment centres this text in the box.
        Text(text = buttonText, color = colorResource(2131099813), fontSize = text_size, fontWeight = FontWeight.SemiBold)
    }
}
