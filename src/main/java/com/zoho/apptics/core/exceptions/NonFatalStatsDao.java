/*
 * Holds the non-fatal stats database and two MaintenanceStatement instances. insertStatement is
 * run by StatsDeleteCallable type 1 and deleteStatement by RowUpdateCallable type 2, while
 * getNextNonFatal fetches one row per call through QueryExecutor.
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

public final class NonFatalStatsDao {
    public final q database;

    public final MaintenanceStatement insertStatement;
    public final MaintenanceStatement deleteStatement;

    public NonFatalStatsDao(AppticsDB appticsDB) {
        this.database = appticsDB;
        new StatsInsertAdapter(appticsDB, 7);
        this.insertStatement = new MaintenanceStatement(appticsDB, 13);
        this.deleteStatement = new MaintenanceStatement(appticsDB, 14);
    }

    /**
     * Binds device id, user id and lastId to positions 1 to 3 in that order. Only rows with rowId
     * above lastId match, and LIMIT 1 returns at most one, so lastId 0 yields one row with rowId 1
     * or more if any exist.
     */
    public final Object getNextNonFatal(final int deviceRowId, final int userRowId, final int lastId, Continuation continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM NonFatalStats WHERE deviceRowId = ? AND userRowId = ? AND rowId > ? LIMIT 1", 3);
        query.bindLong(1, deviceRowId);
        query.bindLong(2, userRowId);
        query.bindLong(3, lastId);
        final CancellationSignal signal = new CancellationSignal();
        return QueryExecutor.execute(this.database, signal, new DaoQueryCallable(this, query, 1), continuation);
    }
}
