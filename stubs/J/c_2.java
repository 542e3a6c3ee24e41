package J;

import android.database.Cursor;

/**
 * Stand-in for an R8-renamed library class (members merged from several libraries). Only the
 * members the code calls that are not Compose are here, each handing on to the real library.
 */
public final class c_2 {
    private c_2() {
    }

    /** androidx.room.util.CursorUtil.getColumnIndexOrThrow */
    public static int F(Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
