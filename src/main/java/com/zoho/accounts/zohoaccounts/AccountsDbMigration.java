/*
 * Applies one schema change to a SQLite database opened through Room, chosen by the step number
 * given at construction rather than by the start and end versions. Room calls migrate with the
 * open database, the switch runs the matching branch and returns, and any step without its own
 * case runs the default branch. The branches touch separate sets of tables: APPUSER with its
 * token, cache and refresh tables, the Apptics stats and user tables, and the workspec tables.
 * Many branches rebuild a table in four steps: create a copy with the new layout, fill it from the
 * original, drop the original and rename the copy. Some branches hand their statements to g_2.i
 * instead of calling execSQL one by one.
 */
package com.zoho.accounts.zohoaccounts;

import android.database.Cursor;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * One Migration class serves many version pairs, so each instance runs one branch of migrate.
 * Which branch runs depends only on step.
 */
public final class AccountsDbMigration extends Migration {
    // Selects which of the schema changes below this instance applies
    public final int step;

    /**
     * The start and end versions go to Room's Migration, which uses them to decide when this
     * instance runs. Nothing here checks that step matches that version pair, so the caller must
     * pair them correctly.
     */
    public AccountsDbMigration(int startVersion, int endVersion, int step) {
        super(startVersion, endVersion);
        this.step = step;
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        switch (step) {
            case 0:
                // A database with no APPUSER table is left unchanged by this step.
                if (DbMigrationUtil.tableExists(db, "APPUSER")) {
                    boolean hasTimeColumn = false;
                    Cursor cursor = null;
                    try {
                        // An empty result set is enough to read the column names
                        cursor = db.query("SELECT * FROM APPUSER LIMIT 0", null);
                        // getColumnIndex returns -1 for a name the cursor lacks, so the flag is
                        // true only when the column is already present.
                        hasTimeColumn = cursor.getColumnIndex("INFO_UPDATED_TIME") != -1;
                    } catch (Exception e) {
                        // Any failure of the probe query is swallowed here, so hasTimeColumn stays
                        // false and the ALTER below is still tried.
                        DbMigrationUtil unused = DbMigrationUtilHolder.instance;
                    } finally {
                        // Closing in finally releases the cursor whether the probe succeeded or
                        // threw.
                        if (cursor != null) cursor.close();
                    }
                    // SQLite rejects ADD COLUMN for a name that already exists, so the probe lets
                    // this step run safely on a table that already has the column.
                    if (!hasTimeColumn) {
                        db.execSQL("ALTER TABLE `APPUSER` ADD COLUMN INFO_UPDATED_TIME TEXT");
                    }
                }
                return;
            case 1:
                // SQLite only allows adding a NOT NULL column that has a non-null default, so
                // every existing user row gets STATUS 1.
                db.execSQL("ALTER TABLE `APPUSER` ADD COLUMN STATUS INTEGER NOT NULL DEFAULT 1");
                return;
            case 2:
                // Four of the seven new text columns are passed to g_2.i, and the other three are
                // added directly below. Each of the seven defaults to an empty string for existing
                // rows, except APP_LOCK_STATUS.
                kotlin.reflect.jvm.internal.impl.descriptors.g_2.i(db,
                        "ALTER TABLE `APPUSER` ADD COLUMN LOCALE TEXT DEFAULT ''",
                        "ALTER TABLE `APPUSER` ADD COLUMN GENDER TEXT DEFAULT ''",
                        "ALTER TABLE `APPUSER` ADD COLUMN FIRST_NAME TEXT DEFAULT ''",
                        "ALTER TABLE `APPUSER` ADD COLUMN LAST_NAME TEXT DEFAULT ''");
                db.execSQL("ALTER TABLE `APPUSER` ADD COLUMN TIME_ZONE TEXT DEFAULT ''");
                db.execSQL("ALTER TABLE `APPUSER` ADD COLUMN PROFILE_UPDATED_TIME TEXT DEFAULT ''");
                // With no DEFAULT clause, existing rows get NULL in APP_LOCK_STATUS.
                db.execSQL("ALTER TABLE `APPUSER` ADD COLUMN APP_LOCK_STATUS TEXT ");
                return;
            case 3:
                // The primary key allows at most one cache row per ZUID, and the foreign key ties
                // each row to an APPUSER entry.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MICSCache` (`ZUID` TEXT NOT NULL, `PAYLOAD_DATA` TEXT NOT NULL,"
                        + "`EXPIRY` INTEGER NOT NULL, PRIMARY KEY(`ZUID`) ,"
                        + " FOREIGN KEY(`ZUID`)" +
                        " REFERENCES `APPUSER`(`ZUID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                return;
            case 4:
                // Both flags start at 0 for every existing user row.
                db.execSQL("ALTER TABLE `APPUSER` ADD COLUMN MFA_WITH_BIOMETRIC_CONFIGURED INTEGER  NOT NULL DEFAULT 0");
                db.execSQL("ALTER TABLE `APPUSER` ADD COLUMN MFA_SETUP_COMPLETED INTEGER  NOT NULL DEFAULT 0");
                return;
            case 5:
                // The token table is rebuilt to keep one row per (type, ZUID) pair: the row with
                // the smallest token. For example, rows (type "a", ZUID "u", token "t1") and (type
                // "a", ZUID "u", token "t2") leave only the one with t1. Copied rows get an
                // apiDomain of ''.
                kotlin.reflect.jvm.internal.impl.descriptors.g_2.i(db,
                        "CREATE TABLE IF NOT EXISTS `IAMOAuthTokens2` (`ZUID` TEXT, " +
                        "`token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT,"
                        + "`apiDomain` TEXT DEFAULT '',PRIMARY KEY(`token`), " +
                        "FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) ON UPDATE NO ACTION ON DELETE NO ACTION )",
                        "INSERT INTO IAMOAuthTokens2(ZUID,token,scopes,expiry,type) SELECT ZUID,token,scopes,expiry,type FROM IAMOAuthTokens WHERE token IN (SELECT MIN(token) FROM IAMOAuthTokens GROUP BY type,ZUID)",
                        "DROP TABLE IAMOAuthTokens;",
                        "ALTER TABLE IAMOAuthTokens2 RENAME TO IAMOAuthTokens;");
                // The unique (type, ZUID) index can only be created because the copy above has
                // already removed duplicate pairs. Otherwise index creation would fail on them.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_type_zuid` ON `IAMOAuthTokens` (`type`, `ZUID`)");
                return;
            case 6:
                // Existing token rows get an empty state.
                db.execSQL("ALTER TABLE IAMOAuthTokens ADD COLUMN state TEXT DEFAULT ''");
                return;
            case 7:
                // The composite key holds one refresh time per ZUID and reason. A second row for
                // the same pair conflicts with the first.
                db.execSQL("CREATE TABLE IF NOT EXISTS `TokenRefreshInfo` (`ZUID` TEXT NOT NULL, " +
                        "`tokenRefreshReason` TEXT NOT NULL, `lastTokenRefreshTime` INTEGER NOT NULL," +
                        " PRIMARY KEY(`ZUID`, `tokenRefreshReason`))");
                return;
            case 8:
                // SELECT * copies by position, so APPUSER must have exactly these eight columns in
                // this order, or SQLite rejects the INSERT for a column-count mismatch.
                kotlin.reflect.jvm.internal.impl.descriptors.g_2.i(db,
                        "CREATE TABLE IF NOT EXISTS `APPUSER2` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `PHOTO` BLOB, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, PRIMARY KEY(`ZUID`))",
                        "INSERT INTO APPUSER2 SELECT * FROM APPUSER;",
                        "DROP TABLE APPUSER;",
                        "ALTER TABLE APPUSER2 RENAME TO APPUSER;");
                // The APPUSER index is created again because dropping the old table also dropped
                // its indexes. IAMOAuthTokens is then rebuilt with SELECT *, which needs a source
                // with exactly the five listed columns.
                kotlin.reflect.jvm.internal.impl.descriptors.g_2.i(db,
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)",
                        "CREATE TABLE IF NOT EXISTS `IAMOAuthTokens2` (`ZUID` TEXT, " +
                        "`token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, " +
                        "PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) " +
                        "ON UPDATE NO ACTION ON DELETE NO ACTION )",
                        "INSERT INTO IAMOAuthTokens2 SELECT * FROM IAMOAuthTokens;",
                        "DROP TABLE IAMOAuthTokens;");
                // The copy takes the original name only after the original table has been dropped,
                // since the rename would otherwise clash.
                db.execSQL("ALTER TABLE IAMOAuthTokens2 RENAME TO IAMOAuthTokens;");
                // This index is on (ZUID, token), not on the (type, ZUID) pair used by step 5.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_ZUID_token` ON `IAMOAuthTokens` (`ZUID`, `token`)");
                return;
            case 9:
                // The same rebuild as step 8 runs when APPUSER exists. Otherwise both tables are
                // created from scratch.
                if (DbMigrationUtil.tableExists(db, "APPUSER")) {
                    kotlin.reflect.jvm.internal.impl.descriptors.g_2.i(db,
                            "CREATE TABLE IF NOT EXISTS `APPUSER2` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `PHOTO` BLOB, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, PRIMARY KEY(`ZUID`))",
                            "INSERT INTO APPUSER2 SELECT * FROM APPUSER;",
                            "DROP TABLE APPUSER;",
                            "ALTER TABLE APPUSER2 RENAME TO APPUSER;");
                    kotlin.reflect.jvm.internal.impl.descriptors.g_2.i(db,
                            "CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)",
                            "CREATE TABLE IF NOT EXISTS `IAMOAuthTokens2` (`ZUID` TEXT, " +
                            "`token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, " +
                            "PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) " +
                            "ON UPDATE NO ACTION ON DELETE NO ACTION )",
                            "INSERT INTO IAMOAuthTokens2 SELECT * FROM IAMOAuthTokens;",
                            "DROP TABLE IAMOAuthTokens;");
                    db.execSQL("ALTER TABLE IAMOAuthTokens2 RENAME TO IAMOAuthTokens;");
                    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_ZUID_token` ON `IAMOAuthTokens` (`ZUID`, `token`)");
                } else {
                    // A fresh, empty APPUSER is created with the eight-column layout used by the
                    // rebuild path.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `APPUSER` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `PHOTO` BLOB, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, PRIMARY KEY(`ZUID`))");
                    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)");
                    // An existing token table is dropped and recreated empty, so its rows are not
                    // kept when APPUSER was missing.
                    if (DbMigrationUtil.tableExists(db, "IAMOAuthTokens")) {
                        db.execSQL("DROP TABLE IAMOAuthTokens;");
                        db.execSQL("CREATE TABLE IF NOT EXISTS `IAMOAuthTokens` (`ZUID` TEXT, " +
                                "`token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, " +
                                "PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) " +
                                "ON UPDATE NO ACTION ON DELETE NO ACTION )");
                        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_ZUID_token` ON `IAMOAuthTokens` (`ZUID`, `token`)");
                    }
                }
                return;
            case 10:
                // Naming the seven columns in the INSERT drops PHOTO and makes the copy
                // independent of the column order in the old table. Each of those seven columns
                // must still exist in the old table.
                kotlin.reflect.jvm.internal.impl.descriptors.g_2.i(db,
                        "CREATE TABLE IF NOT EXISTS `APPUSER2` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, PRIMARY KEY(`ZUID`))",
                        "INSERT INTO APPUSER2 SELECT `ZUID`,`EMAIL`,`DISPLAYNAME`,`ONEAUTHLOGGEDIN`,`LOCATION`,`CURR_SCOPES`,`BASE_URL` FROM APPUSER;",
                        "DROP TABLE APPUSER;",
                        "ALTER TABLE APPUSER2 RENAME TO APPUSER;");
                // The index is recreated because it was lost when the old APPUSER was dropped.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)");
                return;
            case 11:
                // This repeats step 10's PHOTO removal, then rebuilds the token table as in step
                // 8.
                kotlin.reflect.jvm.internal.impl.descriptors.g_2.i(db,
                        "CREATE TABLE IF NOT EXISTS `APPUSER2` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, PRIMARY KEY(`ZUID`))",
                        "INSERT INTO APPUSER2 SELECT `ZUID`,`EMAIL`,`DISPLAYNAME`,`ONEAUTHLOGGEDIN`,`LOCATION`,`CURR_SCOPES`,`BASE_URL` FROM APPUSER;",
                        "DROP TABLE APPUSER;",
                        "ALTER TABLE APPUSER2 RENAME TO APPUSER;");
                kotlin.reflect.jvm.internal.impl.descriptors.g_2.i(db,
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)",
                        "CREATE TABLE IF NOT EXISTS `IAMOAuthTokens2` (`ZUID` TEXT, " +
                        "`token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, " +
                        "PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) " +
                        "ON UPDATE NO ACTION ON DELETE NO ACTION )",
                        "INSERT INTO IAMOAuthTokens2 SELECT * FROM IAMOAuthTokens;",
                        "DROP TABLE IAMOAuthTokens;");
                db.execSQL("ALTER TABLE IAMOAuthTokens2 RENAME TO IAMOAuthTokens;");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_ZUID_token` ON `IAMOAuthTokens` (`ZUID`, `token`)");
                return;
            case 12:
                // This has the same shape as step 9, but uses the seven-column APPUSER without
                // PHOTO.
                if (DbMigrationUtil.tableExists(db, "APPUSER")) {
                    kotlin.reflect.jvm.internal.impl.descriptors.g_2.i(db,
                            "CREATE TABLE IF NOT EXISTS `APPUSER2` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, PRIMARY KEY(`ZUID`))",
                            "INSERT INTO APPUSER2 SELECT `ZUID`,`EMAIL`,`DISPLAYNAME`,`ONEAUTHLOGGEDIN`,`LOCATION`,`CURR_SCOPES`,`BASE_URL` FROM APPUSER;",
                            "DROP TABLE APPUSER;",
                            "ALTER TABLE APPUSER2 RENAME TO APPUSER;");
                    kotlin.reflect.jvm.internal.impl.descriptors.g_2.i(db,
                            "CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)",
                            "CREATE TABLE IF NOT EXISTS `IAMOAuthTokens2` (`ZUID` TEXT, " +
                            "`token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, " +
                            "PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) " +
                            "ON UPDATE NO ACTION ON DELETE NO ACTION )",
                            "INSERT INTO IAMOAuthTokens2 SELECT * FROM IAMOAuthTokens;",
                            "DROP TABLE IAMOAuthTokens;");
                    db.execSQL("ALTER TABLE IAMOAuthTokens2 RENAME TO IAMOAuthTokens;");
                    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_ZUID_token` ON `IAMOAuthTokens` (`ZUID`, `token`)");
                } else {
                    // No IF NOT EXISTS is needed on this path, because it runs only after
                    // tableExists reported APPUSER missing.
                    db.execSQL("CREATE TABLE `APPUSER` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, PRIMARY KEY(`ZUID`))");
                    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)");
                    // When APPUSER was absent, token rows are discarded here by the drop and
                    // recreate.
                    if (DbMigrationUtil.tableExists(db, "IAMOAuthTokens")) {
                        db.execSQL("DROP TABLE IAMOAuthTokens;");
                        db.execSQL("CREATE TABLE IF NOT EXISTS `IAMOAuthTokens` (`ZUID` TEXT, " +
                                "`token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, " +
                                "PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) " +
                                "ON UPDATE NO ACTION ON DELETE NO ACTION )");
                        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_ZUID_token` ON `IAMOAuthTokens` (`ZUID`, `token`)");
                    }
                }
                return;
            case 13:
                if (DbMigrationUtil.tableExists(db, "APPUSER")) {
                    // The INSERT lists target columns, so ENHANCED_VERSION is not copied and every
                    // moved user row gets its default 0.
                    kotlin.reflect.jvm.internal.impl.descriptors.g_2.i(db,
                            "CREATE TABLE IF NOT EXISTS `APPUSER2` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, `ENHANCED_VERSION` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`ZUID`))",
                            "INSERT INTO APPUSER2(`ZUID`,`EMAIL`,`DISPLAYNAME`,`ONEAUTHLOGGEDIN`,`LOCATION`,`CURR_SCOPES`,`BASE_URL`) SELECT `ZUID`,`EMAIL`,`DISPLAYNAME`,`ONEAUTHLOGGEDIN`,`LOCATION`,`CURR_SCOPES`,`BASE_URL` FROM APPUSER;",
                            "DROP TABLE APPUSER;",
                            "ALTER TABLE APPUSER2 RENAME TO APPUSER;");
                    kotlin.reflect.jvm.internal.impl.descriptors.g_2.i(db,
                            "CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)",
                            "CREATE TABLE IF NOT EXISTS `IAMOAuthTokens2` (`ZUID` TEXT, " +
                            "`token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, " +
                            "PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) " +
                            "ON UPDATE NO ACTION ON DELETE NO ACTION )",
                            "INSERT INTO IAMOAuthTokens2 SELECT * FROM IAMOAuthTokens;",
                            "DROP TABLE IAMOAuthTokens;");
                    db.execSQL("ALTER TABLE IAMOAuthTokens2 RENAME TO IAMOAuthTokens;");
                    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_ZUID_token` ON `IAMOAuthTokens` (`ZUID`, `token`)");
                } else {
                    // A fresh APPUSER is created that already includes ENHANCED_VERSION.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `APPUSER` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, `ENHANCED_VERSION` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`ZUID`))");
                    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)");
                    if (DbMigrationUtil.tableExists(db, "IAMOAuthTokens")) {
                        db.execSQL("DROP TABLE IAMOAuthTokens;");
                        db.execSQL("CREATE TABLE IF NOT EXISTS `IAMOAuthTokens` (`ZUID` TEXT, " +
                                "`token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, " +
                                "PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) " +
                                "ON UPDATE NO ACTION ON DELETE NO ACTION )");
                        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_ZUID_token` ON `IAMOAuthTokens` (`ZUID`, `token`)");
                    }
                }
                return;
            case 14:
                // This is the ALTER form of the ENHANCED_VERSION change. It requires that APPUSER
                // does not yet have that column, since SQLite rejects a duplicate column name.
                db.execSQL("ALTER TABLE `APPUSER` ADD COLUMN ENHANCED_VERSION INTEGER NOT NULL DEFAULT 0");
                return;
            case 15:
                if (DbMigrationUtil.tableExists(db, "APPUSER")) {
                    // Only the seven original columns are copied. Every moved row therefore gets
                    // ENHANCED_VERSION 0 and SIGNED_IN 1, whatever values it had before.
                    kotlin.reflect.jvm.internal.impl.descriptors.g_2.i(db,
                            "CREATE TABLE IF NOT EXISTS `APPUSER2` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, `ENHANCED_VERSION` INTEGER NOT NULL DEFAULT 0, `SIGNED_IN` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`ZUID`))",
                            "INSERT INTO APPUSER2(`ZUID`,`EMAIL`,`DISPLAYNAME`,`ONEAUTHLOGGEDIN`,`LOCATION`,`CURR_SCOPES`,`BASE_URL`) SELECT `ZUID`,`EMAIL`,`DISPLAYNAME`,`ONEAUTHLOGGEDIN`,`LOCATION`,`CURR_SCOPES`,`BASE_URL` FROM APPUSER;",
                            "DROP TABLE APPUSER;",
                            "ALTER TABLE APPUSER2 RENAME TO APPUSER;");
                    kotlin.reflect.jvm.internal.impl.descriptors.g_2.i(db,
                            "CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)",
                            "CREATE TABLE IF NOT EXISTS `IAMOAuthTokens2` (`ZUID` TEXT, " +
                            "`token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, " +
                            "PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) " +
                            "ON UPDATE NO ACTION ON DELETE NO ACTION )",
                            "INSERT INTO IAMOAuthTokens2 SELECT * FROM IAMOAuthTokens;",
                            "DROP TABLE IAMOAuthTokens;");
                    db.execSQL("ALTER TABLE IAMOAuthTokens2 RENAME TO IAMOAuthTokens;");
                    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_ZUID_token` ON `IAMOAuthTokens` (`ZUID`, `token`)");
                } else {
                    // A fresh APPUSER is created with both ENHANCED_VERSION and SIGNED_IN.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `APPUSER` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, `ENHANCED_VERSION` INTEGER NOT NULL DEFAULT 0, `SIGNED_IN` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`ZUID`))");
                    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)");
                    if (DbMigrationUtil.tableExists(db, "IAMOAuthTokens")) {
                        db.execSQL("DROP TABLE IAMOAuthTokens;");
                        db.execSQL("CREATE TABLE IF NOT EXISTS `IAMOAuthTokens` (`ZUID` TEXT, " +
                                "`token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, " +
                                "PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) " +
                                "ON UPDATE NO ACTION ON DELETE NO ACTION )");
                        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_ZUID_token` ON `IAMOAuthTokens` (`ZUID`, `token`)");
                    }
                }
                return;
            case 16:
                // Existing users get SIGNED_IN 1 through the column default.
                db.execSQL("ALTER TABLE `APPUSER` ADD COLUMN SIGNED_IN INTEGER NOT NULL DEFAULT 1");
                return;
            case 17:
                // Existing AppticsUserInfo rows get fromOldSDK 0.
                db.execSQL("ALTER TABLE AppticsUserInfo ADD COLUMN fromOldSDK INTEGER NOT NULL DEFAULT 0");
                return;
            case 18:
                // The same column is added to three stats tables, and each existing row starts at
                // 0.
                db.execSQL("ALTER TABLE EngagementStats ADD COLUMN sessionStartTime INTEGER NOT NULL DEFAULT 0");
                db.execSQL("ALTER TABLE CrashStats ADD COLUMN sessionStartTime INTEGER NOT NULL DEFAULT 0");
                db.execSQL("ALTER TABLE NonFatalStats ADD COLUMN sessionStartTime INTEGER NOT NULL DEFAULT 0");
                return;
            case 19:
                // Both org identifiers start as empty strings for existing rows. Step 22's unique
                // (userId, orgId) index depends on orgId being present.
                db.execSQL("ALTER TABLE AppticsUserInfo ADD COLUMN orgId TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE AppticsUserInfo ADD COLUMN appticsOrgId TEXT NOT NULL DEFAULT ''");
                return;
            case 20:
                // The crash flag and the exception flag start at 0 in their separate tables.
                db.execSQL("ALTER TABLE CrashStats ADD COLUMN isJsCrash INTEGER NOT NULL DEFAULT 0");
                db.execSQL("ALTER TABLE NonFatalStats ADD COLUMN isJsException INTEGER NOT NULL DEFAULT 0");
                return;
            case 21:
                // Renaming the originals first frees the table names for the new layouts. The
                // copies below then move only the listed columns from the temp tables.
                kotlin.reflect.jvm.internal.impl.descriptors.g_2.i(db,
                        "ALTER TABLE CrashStats RENAME TO temp_CrashStats",
                        "ALTER TABLE NonFatalStats RENAME TO temp_NonFatalStats",
                        "CREATE TABLE IF NOT EXISTS `CrashStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crashJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL)",
                        "CREATE TABLE IF NOT EXISTS `NonFatalStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nonFatalJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL)");
                // The explicit column lists keep rowId values, and each INSERT must run before its
                // temp table is dropped.
                kotlin.reflect.jvm.internal.impl.descriptors.g_2.i(db,
                        "INSERT INTO `CrashStats` (`deviceRowId`, `userRowId`, `rowId`, `crashJson`, `syncFailedCounter`, `sessionStartTime`) SELECT `deviceRowId`, `userRowId`, `rowId`, `crashJson`, `syncFailedCounter`, `sessionStartTime` FROM temp_CrashStats",
                        "INSERT INTO `NonFatalStats`(`deviceRowId`,`userRowId`,`sessionId`,`rowId`, `nonFatalJson`, `syncFailedCounter`, `sessionStartTime`) SELECT `deviceRowId`,`userRowId`,`sessionId`, `rowId`, `nonFatalJson`, `syncFailedCounter`,`sessionStartTime` FROM temp_NonFatalStats",
                        "DROP TABLE temp_CrashStats",
                        "DROP TABLE temp_NonFatalStats");
                // ANRStats is new in this step and starts empty.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ANRStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `anrJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL)");
                return;
            case 22:
                // PNStats is created, and AppticsUserInfo is moved aside and recreated with
                // isCustomerTracked and a unique (userId, orgId) index before any rows are copied
                // back.
                kotlin.reflect.jvm.internal.impl.descriptors.g_2.i(db,
                        "CREATE TABLE IF NOT EXISTS `PNStats` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceRowId` INTEGER NOT NULL, `isAnon` INTEGER NOT NULL, `status` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `notificationId` INTEGER NOT NULL, `syncFailedCounter` INTEGER NOT NULL)",
                        "ALTER TABLE AppticsUserInfo RENAME TO temp_AppticsUserInfo",
                        "CREATE TABLE IF NOT EXISTS `AppticsUserInfo` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `appVersionId` TEXT NOT NULL, `isCurrent` INTEGER NOT NULL, `appticsUserId` TEXT NOT NULL, `orgId` TEXT NOT NULL, `appticsOrgId` TEXT NOT NULL, `fromOldSDK` INTEGER NOT NULL, `isCustomerTracked` INTEGER NOT NULL)",
                        "CREATE UNIQUE INDEX index_AppticsUserInfo_userId_orgId ON `AppticsUserInfo` (`userId`, `orgId`)");
                // OR IGNORE skips any row that would clash on rowId or on the (userId, orgId)
                // index. For example, two old rows with userId "u" and orgId "" leave only one.
                // Every copied row gets isCustomerTracked 1.
                db.execSQL("INSERT OR IGNORE INTO `AppticsUserInfo` (`rowId`, `userId`, `appVersionId`, `isCurrent`, `appticsUserId`, `orgId`, `appticsOrgId`, `fromOldSDK`, `isCustomerTracked`) SELECT `rowId`, `userId`, `appVersionId`, `isCurrent`, `appticsUserId`, `orgId`, `appticsOrgId`, `fromOldSDK`, 1 FROM temp_AppticsUserInfo");
                // The temp table is dropped only after its rows have been copied into the new
                // table.
                db.execSQL("DROP TABLE temp_AppticsUserInfo");
                return;
            case 23:
                // Rows from alarmInfo move into SystemIdInfo, with alarm_id renamed to system_id,
                // before alarmInfo is dropped. Each workspec row then gets a worktag entry using
                // its worker_class_name as the tag, and OR IGNORE skips pairs that already exist.
                kotlin.reflect.jvm.internal.impl.descriptors.g_2.i(db,
                        "CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL,"
                        + " `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`)"
                        + " REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                        "INSERT INTO SystemIdInfo(work_spec_id, system_id) SELECT work_spec_id,"
                        + " alarm_id AS system_id FROM alarmInfo",
                        "DROP TABLE IF EXISTS alarmInfo",
                        "INSERT OR IGNORE INTO worktag(tag, work_spec_id) SELECT worker_class_name"
                        + " AS tag, id AS work_spec_id FROM workspec");
                return;
            case 24:
                // Only rows meeting all three conditions are reset. For example, a row with state
                // 0, schedule_requested_at -1 and interval_duration 900000 becomes 0, while a row
                // with state 2 is left as it is.
                db.execSQL("UPDATE workspec SET schedule_requested_at=0 WHERE "
                        + "state NOT IN (2, 3, 5) AND schedule_requested_at=-1 AND "
                        + "interval_duration<>0");
                return;
            case 25:
                // Both trigger delays start at -1 for existing work specs.
                db.execSQL("ALTER TABLE workspec ADD COLUMN `trigger_content_update_delay` INTEGER NOT NULL DEFAULT -1");
                db.execSQL("ALTER TABLE workspec ADD COLUMN `trigger_max_content_delay` INTEGER NOT NULL DEFAULT -1");
                return;
            case 26:
                // The primary key keeps one progress blob per work spec, and the cascade rules
                // update or delete it together with its WorkSpec row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress`"
                        + " (`work_spec_id` TEXT NOT NULL, "
                        + "`progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), "
                        + "FOREIGN KEY(`work_spec_id`) "
                        + "REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                return;
            case 27:
                // The index covers period_start_time on workspec.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time`"
                        + " ON `workspec` (`period_start_time`)");
                return;
            case 28:
                // Existing work specs get run_in_foreground 0.
                db.execSQL(
                        "ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0"
                );
                return;
            default:
                // Any step value without its own case, including negative ones, ends up here and
                // adds out_of_quota_policy with a default of 0.
                db.execSQL(
                        "ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` "
                                + "INTEGER NOT NULL DEFAULT 0"
                );
        }
    }
}
