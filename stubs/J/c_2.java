package J;

import android.database.Cursor;

import androidx.compose.runtime.Composer;

/**
 * Stand-in for an R8-renamed library class (members merged from several libraries). Only the
 * members the code calls are here, each handing on to the real library.
 */
public final class c_2 {
    private c_2() {
    }

    /** androidx.room.util.CursorUtil.getColumnIndexOrThrow */
    public static int F(Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /** Compose ui's colorResource(id), called with the caller's composer; the colour's packed value */
    public static long q(Composer composer, int id) {
        return androidx.compose.ui.res.ColorResources_androidKt.colorResource(id, composer, 0);
    }
}
