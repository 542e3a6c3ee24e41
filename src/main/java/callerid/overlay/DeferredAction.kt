package callerid.overlay

import android.view.View
import androidx.compose.ui.text.platform.h_2
import app.rows.ProcessedRowsDao
import app.rows.RowGroup
import app.rows.RowSignals
import com.zoho.mobile.callerdetails.task.CallStateReceiver

class DeferredAction(val target: Any?, val type: Int) {

    /**
     * Type 0 dismisses the overlay, type 1 restores full opacity, and any other type reorders rows
     * held by a ProcessedRowsDao.
     */
    fun apply(value: Float) {
        when (type) {
            0 -> {
                val animation = target as h_2?
                if (animation != null) {
                    (animation.u as CallStateReceiver).dismissOverlay()
                }
            }
            1 -> {
                val view = target as View
                view.alpha = 1f
            }
            else -> {
                var pair = RowSignals.DONE
                val rowsJob = target as ProcessedRowsDao
                val rootRow = rowsJob.rootRow
                // Below 1, the head row is cut from its successor and relinked after lastRowId,
                // and the successor chain is then attached on its own. Otherwise the whole root is
                // attached.
                if (value < 1f) {
                    val headId = rootRow.headId
                    val head = (rootRow as RowGroup).nodeAt(0)
                    val preserved = head.next
                    head.next = null
                    rootRow.relink(-1L, rowsJob.lastRowId)
                    rootRow.relink(headId, -1L)
                    rowsJob.lastRowId = headId
                    rowsJob.onDone?.run()
                    rootRow.pending.clear()
                    if (preserved != null) {
                        val preservedRow = preserved
                        preservedRow.attach(preservedRow, pair, true)
                    }
                } else {
                    rootRow.attach(rootRow, pair, false)
                }
            }
        }
    }
}
