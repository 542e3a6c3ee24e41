package com.zoho.mobile.callerdetails.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.r_2
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The elevation of the rounded cards that the call-log composables draw. */
val defaultCardShadow: Dp = 2.dp

/** The gap between the children of the call-log rows and columns. */
val defaultSpacing: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(4.dp)

/** The gap between a settings item's label and its control. */
val itemSpacing: Arrangement.Horizontal = Arrangement.spacedBy(12.dp)

/** A shadow of the given elevation under a card whose corners have the given radius. */
fun Modifier.cardShadow(elevation: Dp, cornerRadius: Dp): Modifier =
    shadow(elevation, RoundedCornerShape(cornerRadius), clip = false)

/** The light shadow under one settings item. */
fun Modifier.itemShadow(): Modifier = shadow(1.dp, RoundedCornerShape(16.dp), clip = false)

/** The padding of one preference row inside its card. */
fun Modifier.applyItemStyle(): Modifier = padding(horizontal = 16.dp, vertical = 12.dp)

/** A preference card's modifier with the card's inner padding added. */
fun withCardPadding(modifier: Modifier): r_2 = r_2.of(modifier.padding(16.dp))

/** The spacing of the settings screens' lowered rows and columns. */
object Arrangements {
    val columnSpacing: Arrangement.Vertical = Arrangement.spacedBy(8.dp)
    val rowSpacing: Arrangement.Horizontal = Arrangement.spacedBy(8.dp)
}
