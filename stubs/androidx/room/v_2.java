package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Stand-in for an R8-renamed library type: Room's RoomSQLiteQuery under its shrunk name, with the
 * shrunk member names the code calls. RoomSQLiteQuery is final, so this holds the real pooled
 * query and hands every call on to it.
 */
public final class v_2 implements SupportSQLiteQuery, SupportSQLiteProgram {
    /** The real pooled query. */
    public final RoomSQLiteQuery u;

    private v_2(RoomSQLiteQuery query) {
        this.u = query;
    }

    /** RoomSQLiteQuery.acquire(sql, argCount), arguments in the shrunk order. */
    public static v_2 b(int argCount, String sql) {
        return new v_2(RoomSQLiteQuery.acquire(sql, argCount));
    }

    /** bindLong */
    public final void X(int index, long value) {
        u.bindLong(index, value);
    }

    /** bindString */
    public final void s(int index, String value) {
        u.bindString(index, value);
    }

    /** bindNull */
    public final void B(int index) {
        u.bindNull(index);
    }

    /** release: returns the query to Room's pool */
    public final void d() {
        u.release();
    }

    @Override public String getSql() { return u.getSql(); }
    @Override public int getArgCount() { return u.getArgCount(); }
    @Override public void bindTo(SupportSQLiteProgram statement) { u.bindTo(statement); }
    @Override public void bindNull(int index) { u.bindNull(index); }
    @Override public void bindLong(int index, long value) { u.bindLong(index, value); }
    @Override public void bindDouble(int index, double value) { u.bindDouble(index, value); }
    @Override public void bindString(int index, String value) { u.bindString(index, value); }
    @Override public void bindBlob(int index, byte[] value) { u.bindBlob(index, value); }
    @Override public void clearBindings() { u.clearBindings(); }
    @Override public void close() { u.close(); }
}
