package app.editlist.touch

import androidx.recyclerview.widget.RecyclerView

/** Starts dragging a row of the edit list (the reorder handle's touch or a long press). */
fun interface DragListener {
    fun startDrag(viewHolder: RecyclerView.ViewHolder)
}
