/*
 * Groups the crash-stats statements that share one database. Callables in this package use
 * updateStatement (StatsDeleteCallable type 0), deleteStatement (RowUpdateCallable type 1) and
 * database (CrashSyncCallable), while getNextCrash reads one row per call through QueryExecutor.
 */
package com.zoho.apptics.core.exceptions;

import android.os.CancellationSignal;

import androidx.room.q;
import androidx.room.RoomSQLiteQuery;

import com.zoho.apptics.core.AppticsDB;
import data.query.MaintenanceStatement;
import data.query.StatsInsertAdapter;
import dbexec.QueryExecutor;
import kotlin.coroutines.Continuation;

/**
 * Data access for crash stats; reads the next pending record per device/user pair.
 */
public final class CrashStatsDao {
    public final q database;

    public final StatsInsertAdapter insertStatement;
    public final MaintenanceStatement updateStatement;
    public final MaintenanceStatement deleteStatement;

    public CrashStatsDao(AppticsDB appticsDB) {
        this.database = appticsDB;
        this.insertStatement = new StatsInsertAdapter(appticsDB, 6);
        this.updateStatement = new MaintenanceStatement(appticsDB, 11);
        this.deleteStatement = new MaintenanceStatement(appticsDB, 12);
    }

    public final Object getNextCrash(final int deviceRowId, final int userRowId, final int lastRowId, Continuation continuation) {
        // The three "?" are bound in order: device id at 1, user id at 2 and lastRowId at 3. Only
        // rows with a larger rowId qualify, so lastRowId 5 skips rows 1 to 5, and LIMIT 1 caps the
        // result at one row.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CrashStats WHERE deviceRowId = ? AND userRowId = ? AND rowId > ? LIMIT 1", 3);
        query.bindLong(1, deviceRowId);
        query.bindLong(2, userRowId);
        query.bindLong(3, lastRowId);
        // A fresh CancellationSignal is made on every call and handed to QueryExecutor.execute
        // with the query.
        final CancellationSignal signal = new CancellationSignal();
        return QueryExecutor.execute(this.database, signal, new CrashQueryCallable(this, query, 1), continuation);
    }
}
