package kotlin.reflect.jvm.internal.impl.descriptors;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * App code that R8 merged under this shrunk name: the sign-in database migrations' helper that
 * runs a series of schema statements.
 */
public final class g_2 {
    private g_2() {
    }

    /** Runs each statement on the database, in the order given. */
    public static void i(SupportSQLiteDatabase db, String... statements) {
        for (String statement : statements) {
            db.execSQL(statement);
        }
    }
}
