package kotlin.reflect.jvm.internal.impl.descriptors;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * App code that R8 merged under this shrunk name: the sign-in database migrations' helper that
 * runs a series of schema statements, and the resource-type name that a by-name resource look-up
 * (Resources.getIdentifier) is given.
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

    /** The resource type of an unboxed resource-type value: 2 a string, 4 a colour. */
    public static String j(int type) {
        switch (type) {
            case 2:
                return "string";
            case 4:
                return "color";
            default:
                throw new IllegalArgumentException("Unknown resource type " + type);
        }
    }
}
