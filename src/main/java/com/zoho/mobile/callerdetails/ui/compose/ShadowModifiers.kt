package com.zoho.mobile.callerdetails.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Black at alpha 0x29, about 16% opacity.
 */
val ShadowColor = Color(0x29000000)

fun Modifier.withCardPadding(): Modifier = this.then(
    Modifier.padding(16.dp, 8.dp, 16.dp, 8.dp)
)

/**
 * Zero spread and offset, so the shadow matches the node's bounds and only the blur extends past
 * them.
 */
fun Modifier.applyShadow(
    color: Color,
    radius: Dp,
    blurRadius: Dp
): Modifier = this.then(
    Modifier.drawBehind(
        ShadowDrawer(
            spread = 0.dp,
            offsetX = 0.dp,
            offsetY = 0.dp,
            borderRadius = radius,
            blurRadius = blurRadius,
            color = color
        )
    )
)
