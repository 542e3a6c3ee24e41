// The other role that R8 merged into DeferredAction (any type other than 0 and 1): it reorders
// rows held by a ProcessedRowsDao. Nothing in the app creates it with such a type. Kept out of
// the build on purpose.
package callerid.overlay

import app.rows.ProcessedRowsDao
import app.rows.RowGroup
import app.rows.RowSignals

class DeferredActionLibraryRoles(val target: Any?) {

    fun apply(value: Float) {
        when {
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
