package L6;

import android.database.Cursor;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Stand-in for an R8-renamed library class (members merged from several libraries). Only the
 * library members the code calls are here, each handing on to the real library; the app's
 * composables merged under this name are not.
 */
public final class a_2 {
    private a_2() {
    }

    /** androidx.room.util.DBUtil.query(db, query, maybeCopy = false, signal = null) */
    public static Cursor V(RoomDatabase db, SupportSQLiteQuery query) {
        return androidx.room.util.DBUtil.query(db, query, false, null);
    }

    /** Compose ui's painterResource(id), called with the caller's composer */
    public static Painter T(Composer composer, int id) {
        return androidx.compose.ui.res.PainterResources_androidKt.painterResource(id, composer, 0);
    }
}
