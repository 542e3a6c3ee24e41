package L6;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Stand-in for an R8-renamed library class (members merged from several libraries). Only the
 * members the code calls that are not Compose are here, each handing on to the real library.
 */
public final class a_2 {
    private a_2() {
    }

    /** androidx.room.util.DBUtil.query(db, query, maybeCopy = false, signal = null) */
    public static Cursor V(RoomDatabase db, SupportSQLiteQuery query) {
        return androidx.room.util.DBUtil.query(db, query, false, null);
    }
}
