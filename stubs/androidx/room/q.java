package androidx.room;

/**
 * Stand-in for an R8-renamed library type: Room's RoomDatabase under its shrunk name, with the
 * shrunk member names the code calls. Each hands on to the real RoomDatabase; a database class
 * that the code casts to q extends it.
 */
public abstract class q extends RoomDatabase {
    /** assertNotSuspendingTransaction */
    public final void b() {
        assertNotSuspendingTransaction();
    }

    /** beginTransaction */
    public final void c() {
        beginTransaction();
    }

    /** setTransactionSuccessful */
    public final void p() {
        setTransactionSuccessful();
    }

    /** endTransaction */
    public final void l() {
        endTransaction();
    }

    /** compileStatement */
    public final e1.g_2 e(String sql) {
        return new e1.g_2(compileStatement(sql));
    }
}
