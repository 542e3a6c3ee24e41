package e1;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stand-in for an R8-renamed library type: androidx.sqlite's SupportSQLiteStatement under its
 * shrunk name, with the shrunk bind/execute names the code calls. It wraps the real statement
 * that Room compiles and hands every call on to it.
 */
public class g_2 implements sqlite.SqlStatement {
    /** The real statement. */
    public final SupportSQLiteStatement u;

    public g_2(SupportSQLiteStatement statement) {
        this.u = statement;
    }

    /** bindNull */
    public final void B(int index) {
        u.bindNull(index);
    }

    /** bindLong */
    public final void X(int index, long value) {
        u.bindLong(index, value);
    }

    /** bindString */
    public final void s(int index, String value) {
        u.bindString(index, value);
    }

    /** executeUpdateDelete */
    public final int y() {
        return u.executeUpdateDelete();
    }

    @Override public void execute() { u.execute(); }
    @Override public int executeUpdateDelete() { return u.executeUpdateDelete(); }
    @Override public long executeInsert() { return u.executeInsert(); }
    @Override public long simpleQueryForLong() { return u.simpleQueryForLong(); }
    @Override public String simpleQueryForString() { return u.simpleQueryForString(); }
    @Override public void bindNull(int index) { u.bindNull(index); }
    @Override public void bindLong(int index, long value) { u.bindLong(index, value); }
    @Override public void bindDouble(int index, double value) { u.bindDouble(index, value); }
    @Override public void bindString(int index, String value) { u.bindString(index, value); }
    @Override public void bindBlob(int index, byte[] value) { u.bindBlob(index, value); }
    @Override public void clearBindings() { u.clearBindings(); }
    @Override public void close() throws java.io.IOException { u.close(); }
}
