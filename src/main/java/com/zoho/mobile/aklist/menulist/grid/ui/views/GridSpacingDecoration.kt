/*
 * Gives each grid item horizontal insets that add up to spacing between neighbouring columns,
 * mirrored for right-to-left layouts, and vertical insets chosen by includeEdge.
 */
package com.zoho.mobile.aklist.menulist.grid.ui.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val verticalSpacing: Int,
    private val isRtl: Boolean,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val position = parent.getChildAdapterPosition(view)
        // With spanCount 3 and spacing 30, left-to-right columns get left/right 0/20, 10/10 and
        // 20/0, so each gap between columns totals 30; spanCount must be non-zero or these
        // divisions throw.
        val column = position % spanCount
        val verticalSpacingPerItem = verticalSpacing / (spanCount + 1)
        if (isRtl) {
            outRect.left = spacing - spacing * (column + 1) / spanCount
            outRect.right = spacing * column / spanCount
        } else {
            outRect.left = spacing * column / spanCount
            outRect.right = spacing - spacing * (column + 1) / spanCount
        }
        // With includeEdge, every item gets a bottom of verticalSpacing plus
        // verticalSpacing/(spanCount+1), and the first row gets the same on top; without it, only
        // rows after the first get a top of verticalSpacing.
        if (includeEdge) {
            if (position < spanCount) {
                outRect.top = verticalSpacingPerItem + verticalSpacing
            }
            outRect.bottom = verticalSpacingPerItem + verticalSpacing
        } else {
            if (position >= spanCount) {
                outRect.top = verticalSpacing
            }
        }
    }
}
