package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stand-in for an R8-renamed library type: Room's entity adapters (EntityInsertionAdapter and
 * EntityDeletionOrUpdateAdapter, merged under one shrunk name). b() is createQuery() and
 * d(statement, entity) is bind(); insert (A5.b_2) and handle (A5.c_2) run the statement the way
 * Room's adapters do, through the real SharedSQLiteStatement.
 */
public abstract class g_2 extends y_2 implements A5.b_2, A5.c_2 {
    /** 1 for an insertion adapter, 0 for a deletion or update adapter. */
    public final int kind;

    public g_2(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /** bind(statement, entity) */
    public abstract void d(e1.g_2 statement, Object entity);

    /** EntityInsertionAdapter.insert */
    @Override
    public final void g(Object entity) {
        e1.g_2 statement = a();
        try {
            d(statement, entity);
            statement.executeInsert();
        } finally {
            c(statement);
        }
    }

    /** EntityInsertionAdapter.insertAndReturnId */
    @Override
    public final long h(Object entity) {
        e1.g_2 statement = a();
        try {
            d(statement, entity);
            return statement.executeInsert();
        } finally {
            c(statement);
        }
    }

    /** EntityDeletionOrUpdateAdapter.handle */
    @Override
    public final int e(Object entity) {
        e1.g_2 statement = a();
        try {
            d(statement, entity);
            return statement.executeUpdateDelete();
        } finally {
            c(statement);
        }
    }
}
