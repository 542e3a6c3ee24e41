package sqlite;

/**
 * Stand-in for a library name the recovered code uses: the compiled SQLite statement, which is
 * androidx.sqlite's SupportSQLiteStatement. It adds nothing; e1.g_2 implements it.
 */
public interface SqlStatement extends androidx.sqlite.db.SupportSQLiteStatement {
}
