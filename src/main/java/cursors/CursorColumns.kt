package cursors

import android.database.Cursor
import keys.CursorColumnUtils

/** Column lookups for hand-written Room queries, under the names the DAOs call. */
object CursorColumns {
    /** The column's index; a missing column throws IllegalArgumentException. */
    @JvmStatic
    fun indexOrThrow(cursor: Cursor, name: String): Int = CursorColumnUtils.getColumnIndexOrThrow(cursor, name)

    /** The column's index, or -1 when the cursor has no such column. */
    @JvmStatic
    fun columnIndex(cursor: Cursor, name: String): Int = CursorColumnUtils.getColumnIndex(cursor, name)
}
