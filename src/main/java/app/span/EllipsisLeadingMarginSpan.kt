/*
 * Moves the drawing of a layout's last line sideways when that line is ellipsized, through a
 * LeadingMarginSpan that reserves no margin width. Nothing happens when the layout or paint is
 * null or when the span does not start on the last line.
 */
package app.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import com.bumptech.glide.c_2

class EllipsisLeadingMarginSpan : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }

    override fun drawLeadingMargin(
        c: Canvas?,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (layout == null || p == null) {
            return
        }

        val line = layout.getLineForOffset(start)
        if (line != layout.lineCount - 1) {
            return
        }
        // Only an ellipsized last line gets shifted.
        if (layout.getEllipsisCount(line) <= 0) {
            return
        }

        val lineLeft = c_2.j0(layout, line, p)
        val ellipsisWidth = c_2.k0(layout, line, p)
        // The shift is the sum of the two values c_2 returns for this line, and the canvas moves
        // only when that sum is nonzero.
        val dx: Float = lineLeft + ellipsisWidth
        if (dx != 0F){
            c!!.translate(dx, 0F)
        }
    }
}
