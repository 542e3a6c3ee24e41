/*
 * Runs the deleteStatement of one of four data-access objects against a single long key, with the
 * owner passed as an untyped target and type saying which kind it is. Each branch reads that
 * object's deleteStatement and database, then binds value at position 1 and calls database.c(). It
 * runs executeUpdateDelete and calls database.p() only if that returned. In finally it calls
 * database.l() and returns the statement through c(). The callable yields Unit.INSTANCE.
 */
package com.zoho.apptics.core.engage;

import androidx.room.q;

import com.zoho.apptics.core.exceptions.CrashStatsDao;
import com.zoho.apptics.core.exceptions.NonFatalStatsDao;
import com.zoho.apptics.pns.PnStatsDao;
import data.query.MaintenanceStatement;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class RowUpdateCallable implements Callable {
    public final int type;
    /**
     * Must match type: RowIdPair for 0, CrashStatsDao for 1, NonFatalStatsDao for 2, and
     * PnStatsDao for anything else. A mismatch throws ClassCastException inside call().
     */
    public final Object target;
    public final long value;

    /**
     * Argument order is type, value, target, while StatsDeleteCallable takes value first and type
     * second.
     */
    public RowUpdateCallable(int type, long value, Object obj) {
        this.type = type;
        this.target = obj;
        this.value = value;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int type = this.type;
        Object obj = this.target;
        long value = this.value;
        // Any type outside 0 to 2, for example 3 or -1, takes the PnStatsDao branch.
        switch (type) {
            case 0:
                RowIdPair rowIdPair = (RowIdPair) obj;
                MaintenanceStatement maintenanceStatement = (MaintenanceStatement) rowIdPair.deleteStatement;
                SupportSQLiteStatement statement = maintenanceStatement.a();
                // value stays a long, so keys beyond the int range bind unchanged, unlike in the
                // int-based callables.
                statement.bindLong(1, value);
                q database = (q) rowIdPair.database;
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
                CrashStatsDao crashStatsDao = (CrashStatsDao) obj;
                // CrashStatsDao exposes typed fields, so no cast is needed here, whereas the
                // RowIdPair and PnStatsDao fields are cast.
                MaintenanceStatement maintenanceStatement2 = crashStatsDao.deleteStatement;
                SupportSQLiteStatement statement2 = maintenanceStatement2.a();
                statement2.bindLong(1, value);
                q database2 = crashStatsDao.database;
                database2.c();
                try {
                    statement2.executeUpdateDelete();
                    database2.p();
                    return Unit.INSTANCE;
                } finally {
                    database2.l();
                    maintenanceStatement2.c(statement2);
                }
            case 2:
                NonFatalStatsDao nonFatalStatsDao = (NonFatalStatsDao) obj;
                MaintenanceStatement maintenanceStatement3 = nonFatalStatsDao.deleteStatement;
                SupportSQLiteStatement statement3 = maintenanceStatement3.a();
                statement3.bindLong(1, value);
                q database3 = nonFatalStatsDao.database;
                database3.c();
                try {
                    statement3.executeUpdateDelete();
                    database3.p();
                    return Unit.INSTANCE;
                } finally {
                    database3.l();
                    maintenanceStatement3.c(statement3);
                }
            default:
                PnStatsDao pnStatsDao = (PnStatsDao) obj;
                MaintenanceStatement maintenanceStatement4 = (MaintenanceStatement) pnStatsDao.deleteStatement;
                SupportSQLiteStatement statement4 = maintenanceStatement4.a();
                statement4.bindLong(1, value);
                q database4 = (q) pnStatsDao.database;
                database4.c();
                try {
                    statement4.executeUpdateDelete();
                    database4.p();
                    return Unit.INSTANCE;
                } finally {
                    database4.l();
                    maintenanceStatement4.c(statement4);
                }
        }
    }
}
