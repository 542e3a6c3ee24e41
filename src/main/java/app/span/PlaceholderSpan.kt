/*
 * A ReplacementSpan that draws nothing and records its size when the layout measures it. getSize
 * must run before getHeight or getWidth, which throw until laidOut is set. It caches the paint's
 * metrics and adjusts the line metrics it is given.
 */
package app.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.max
import kotlin.math.min

class PlaceholderSpan internal constructor() : ReplacementSpan() {
    private var width = 0
    private var height = 0
    // Cached FontMetricsInt of the font family for laying out this span.
    lateinit var fontMetrics: Paint.FontMetricsInt
    var laidOut = false
    fun getHeight(): Int {
        if (!laidOut) {
            throw IllegalStateException("PlaceholderSpan is not laid out yet.")
        }
        return height
    }

    fun getWidth(): Int {
        if (!laidOut) {
            throw IllegalStateException("PlaceholderSpan is not laid out yet.")
        }
        return width
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int,
        bottom: Int, paint: Paint
    ) {
    }

    override fun getSize(
        paint: Paint, text: CharSequence, start: Int,
        end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        // Set first, because the getHeight and getWidth calls below would throw otherwise.
        laidOut = true
        paint.textSize
        fontMetrics = paint.fontMetricsInt
        require(fontMetrics.descent > fontMetrics.ascent) {
            "Invalid fontMetrics: line height can not be negative."
        }
        // Both sizes come out as 0, so getSize returns 0 and the span takes no horizontal space.
        width = kotlin.math.ceil(0f).toInt()
        height = kotlin.math.ceil(0f).toInt()
        if (fm != null) {
            // Start from the paint's metrics and make room above the baseline for the placeholder.
            fm.ascent = fontMetrics.ascent
            fm.descent = fontMetrics.descent
            fm.leading = fontMetrics.leading
            // Ascent is negative above the baseline: with ascent -12 and height 0, -12 > 0 is
            // false, so the ascent stays and top becomes the lesser of the paint's top and -12.
            if (fm.ascent > -getHeight()) {
                fm.ascent = -getHeight()
            }
            fm.top = min(fontMetrics.top, fm.ascent)
            fm.bottom = max(fontMetrics.bottom, fm.descent)
        }
        return getWidth()
    }
}
