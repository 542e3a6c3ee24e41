/*
 * Draw-behind callback that paints a rounded-rectangle shadow directly on the canvas. The shape is
 * grown by spread on every side, shifted by the offsets, and blurred only when blurRadius is
 * non-zero.
 */
package com.zoho.mobile.callerdetails.ui.compose

import android.graphics.BlurMaskFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class ShadowDrawer(
    private val spread: Dp,
    private val offsetX: Dp,
    private val offsetY: Dp,
    private val blurRadius: Dp,
    private val color: Color,
    private val borderRadius: Dp
) : (DrawScope) -> Unit {
    override fun invoke(drawBehind: DrawScope) {
        with(drawBehind) {
            val spreadPx = spread.toPx()
            val offsetXPx = offsetX.toPx()
            val offsetYPx = offsetY.toPx()
            val blurPx = blurRadius.toPx()
            val borderRadiusPx = borderRadius.toPx()

            // For example, at density 2 with size 100×40, spread 4 dp, offsetX 0 and offsetY 2 dp,
            // the edges are left −8, top −4, right 108 and bottom 52.
            val left = -spreadPx + offsetXPx
            val top = -spreadPx + offsetYPx
            val right = size.width + spreadPx + offsetXPx
            val bottom = size.height + spreadPx + offsetYPx


            drawContext.canvas.drawRoundRect(
                left = left,
                top = top,
                right = right,
                bottom = bottom,
                radiusX = borderRadiusPx,
                radiusY = borderRadiusPx,
                paint = Paint().apply {
                    // BlurMaskFilter needs a positive radius, so a zero blur draws a hard-edged
                    // shape instead.
                    if (blurRadius != 0.dp) {
                        this.asFrameworkPaint().maskFilter =
                            BlurMaskFilter(blurPx, BlurMaskFilter.Blur.NORMAL)
                    }
                    // The color is set on the framework paint as a packed ARGB int.
                    this.asFrameworkPaint().color = this@ShadowDrawer.color.toArgb()
                }
            )
        }
    }
}
