/*
 * Decides a migration status code from three flags and holds a lazily opened handle to a legacy
 * SQLite database. Opening is deferred to an OpenLegacyDatabase initializer, so nothing happens
 * until the value is first read. The instance method forwards to a static overload that holds the
 * decision table.
 */
package com.zoho.apptics.core.migration;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class MigrationChecker {
    public final Context context;
    /**
     * The lazy value runs its initializer at most once and then returns the same database handle
     * on every later read.
     */
    public final kotlin.Lazy<SQLiteDatabase> lazyState$delegate = kotlin.LazyKt.lazy(new OpenLegacyDatabase(this));

    public MigrationChecker(Context context) {
        this.context = context;
    }

    /** The legacy "crazy_db" database, opened read-only on first use; its value is null when absent. */
    public final kotlin.Lazy<SQLiteDatabase> getLazyState() {
        return this.lazyState$delegate;
    }

    public final int getMigrationStatus(boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        return getMigrationStatus(this, firstFlag, secondFlag, thirdFlag);
    }

    /**
     * Decision table: first true and second false gives -1; first and second both true gives 6 or
     * 3; neither gives 5 or 2; only second gives 4 or 1. In each pair the larger value applies
     * when third is true, so (false, true, true) returns 4.
     */
    public static final int getMigrationStatus(MigrationChecker migrationChecker, boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        // The call throws NullPointerException when migrationChecker is null.
        migrationChecker.getClass();
        if (firstFlag && !secondFlag) {
            return -1;
        }
        if (firstFlag) {
            return thirdFlag ? 6 : 3;
        }
        if (!secondFlag) {
            return thirdFlag ? 5 : 2;
        }
        return thirdFlag ? 4 : 1;
    }
}
