/*
 * Runs a single-parameter statement against one of three stats DAOs chosen by type, binding the
 * int value at position 1. Type 0 uses CrashStatsDao.updateStatement, type 1
 * NonFatalStatsDao.insertStatement, and any other type PnStatsDao.updateStatement. Each statement
 * is obtained with a() and handed back with c(). Execution sits between database.c() and
 * database.l(), with database.p() only after executeUpdateDelete returns.
 */
package com.zoho.apptics.core.exceptions;

import androidx.room.q;
import androidx.room.y_2;

import com.zoho.apptics.pns.PnStatsDao;
import data.query.MaintenanceStatement;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class StatsDeleteCallable implements Callable {
    public final int type;
    public final Object target;
    public final int value;

    /**
     * Takes value before type, the reverse of RowUpdateCallable's type-then-value order. Both are
     * ints here, so swapping them compiles without complaint.
     */
    public StatsDeleteCallable(int value, int type, Object obj) {
        this.type = type;
        this.target = obj;
        this.value = value;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int type = this.type;
        Object obj = this.target;
        int value = this.value;
        // Values other than 0 and 1, for instance 2, reach the PnStatsDao branch, where target
        // must be a PnStatsDao or the cast throws.
        switch (type) {
            case 0:
                CrashStatsDao crashStatsDao = (CrashStatsDao) obj;
                MaintenanceStatement maintenanceStatement = crashStatsDao.updateStatement;
                SupportSQLiteStatement statement = maintenanceStatement.a();
                statement.bindLong(1, value);
                q database = crashStatsDao.database;
                database.c();
                try {
                    statement.executeUpdateDelete();
                    database.p();
                    return Unit.INSTANCE;
                } finally {
                    database.l();
                    maintenanceStatement.c(statement);
                }
            case 1:
                NonFatalStatsDao nonFatalStatsDao = (NonFatalStatsDao) obj;
                // The MaintenanceStatement field is held as y_2, so only the a() and c() members
                // are used on it.
                y_2 sharedStatement = nonFatalStatsDao.insertStatement;
                SupportSQLiteStatement statement2 = sharedStatement.a();
                statement2.bindLong(1, value);
                q database2 = nonFatalStatsDao.database;
                database2.c();
                try {
                    statement2.executeUpdateDelete();
                    database2.p();
                    return Unit.INSTANCE;
                } finally {
                    database2.l();
                    sharedStatement.c(statement2);
                }
            default:
                PnStatsDao pnStatsDao = (PnStatsDao) obj;
                y_2 sharedStatement2 = (MaintenanceStatement) pnStatsDao.updateStatement;
                SupportSQLiteStatement statement3 = sharedStatement2.a();
                statement3.bindLong(1, value);
                q database3 = (q) pnStatsDao.database;
                database3.c();
                try {
                    statement3.executeUpdateDelete();
                    database3.p();
                    return Unit.INSTANCE;
                } finally {
                    database3.l();
                    sharedStatement2.c(statement3);
                }
        }
    }
}
