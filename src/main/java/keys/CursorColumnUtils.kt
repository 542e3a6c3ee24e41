package keys

import android.database.Cursor

/** Column lookups for the app's hand-written Room queries, as Room's generated code does them. */
object CursorColumnUtils {

    /** The column's index, also found under a quoted or table-prefixed name; -1 when missing. */
    @JvmStatic
    fun getColumnIndex(cursor: Cursor, name: String): Int = androidx.room.util.getColumnIndex(cursor, name)

    /** As [getColumnIndex], but a missing column throws IllegalArgumentException. */
    @JvmStatic
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(cursor, name)
}
