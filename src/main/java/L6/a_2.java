package L6;

import android.database.Cursor;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * App code and library helpers that R8 merged under this shrunk name. So far only the library
 * helpers the code calls, each handing on to the real library; the app's search-field composables
 * merged here are not written yet.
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
