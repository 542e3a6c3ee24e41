/*
 * Draws one character tile for a lazy list, taking the character at items[index], so index must be
 * within items. The tile has a rounded background, a click handler, vertical padding and a fixed
 * height. The character is centered in bold 24sp text on a single line, ellipsized if it
 * overflows.
 */
package com.zoho.zcaller.ui.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.mobile.callerdetails.ui.compose.DebouncedClickModifier

@Composable
fun LazyItemScope.CharacterItemContent(
    items: List<Char>,
    index: Int,
    backgroundColor: Color,
    onClick: (Char) -> Unit,
    textColor: Color,
) {
    val item = items[index]
    // The wrapper is remembered with onClick and item as keys, so it is rebuilt only when either
    // changes. Each tile passes its own character to the shared callback.
    val onItemClick = remember(onClick, item) { { onClick(item) } }
    Box(
        modifier = Modifier
            .background(backgroundColor, RoundedCornerShape(16))
            .composed { DebouncedClickModifier(0L, onItemClick).invoke(this, currentComposer, 0) }
            .padding(
                top = 8.dp,
                bottom = 8.dp
            )
            .height(120.dp)
    ) {
        Text(
            text = item.toString(),
            modifier = Modifier.align(Alignment.Center),
            color = textColor,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
