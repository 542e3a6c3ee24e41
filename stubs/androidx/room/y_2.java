package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stand-in for an R8-renamed library type: Room's SharedSQLiteStatement under its shrunk name.
 * b() is createQuery(), a() acquire() and c() release(); they hand on to the real class.
 */
public abstract class y_2 extends SharedSQLiteStatement {
    public y_2(RoomDatabase database) {
        super(database);
    }

    /** The statement's SQL (createQuery). */
    public abstract String b();

    @Override
    protected final String createQuery() {
        return b();
    }

    /** acquire */
    public final e1.g_2 a() {
        return new e1.g_2(acquire());
    }

    /** release */
    public final void c(SupportSQLiteStatement statement) {
        release(statement instanceof e1.g_2 ? ((e1.g_2) statement).u : statement);
    }
}
