/*
 * Updates or removes a batch of CrashStats rows in one statement. Type 0 adds one to
 * syncFailedCounter for each listed row id, and any other type deletes those rows. The SQL gets
 * one placeholder per list element, is compiled through the DAO's database and is bound in list
 * order. It runs between database.c() and database.l(), and database.p() is reached only after a
 * successful execute. The call returns Unit.INSTANCE.
 */
package com.zoho.apptics.core.exceptions;

import androidx.compose.foundation.gestures.j_2;
import androidx.room.q;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import sqlutil.PlaceholderUtil;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class CrashSyncCallable implements Callable {
    public final int type;
    public final CrashStatsDao dao;
    public final List ids;

    public CrashSyncCallable(CrashStatsDao crashStatsDao, List list, int type) {
        this.type = type;
        this.dao = crashStatsDao;
        this.ids = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int type = this.type;
        List list = this.ids;
        CrashStatsDao crashStatsDao = this.dao;
        switch (type) {
            case 0:
                StringBuilder sb = j_2.n("UPDATE CrashStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId in (");
                // The placeholder count comes from list.size() so that it matches the bindings
                // below, each id filling exactly one parameter.
                PlaceholderUtil.appendPlaceholders(list.size(), sb);
                sb.append(")");
                String string = sb.toString();
                q database = crashStatsDao.database;
                SupportSQLiteStatement statement = database.e(string);
                Iterator it = list.iterator();
                // Positions start at 1, so ids [10, 11] bind 10 at 1 and 11 at 2: two parameters
                // for two placeholders.
                int index = 1;
                while (it.hasNext()) {
                    Integer num = (Integer) it.next();
                    // A null element binds SQL NULL, which matches no rowId inside an IN list.
                    if (num == null) {
                        statement.bindNull(index);
                    } else {
                        statement.bindLong(index, num.intValue());
                    }
                    index++;
                }
                database.c();
                try {
                    statement.executeUpdateDelete();
                    database.p();
                    return Unit.INSTANCE;
                } finally {
                    database.l();
                }
            // Any type besides 0, for example 1 or 5, deletes the rows instead of incrementing the
            // counter.
            default:
                StringBuilder sb2 = j_2.n("DELETE FROM CrashStats WHERE rowId IN (");
                PlaceholderUtil.appendPlaceholders(list.size(), sb2);
                sb2.append(")");
                String string2 = sb2.toString();
                q database2 = crashStatsDao.database;
                SupportSQLiteStatement statement2 = database2.e(string2);
                Iterator it2 = list.iterator();
                int index2 = 1;
                while (it2.hasNext()) {
                    Integer num2 = (Integer) it2.next();
                    if (num2 == null) {
                        statement2.bindNull(index2);
                    } else {
                        statement2.bindLong(index2, num2.intValue());
                    }
                    index2++;
                }
                database2.c();
                try {
                    statement2.executeUpdateDelete();
                    database2.p();
                    return Unit.INSTANCE;
                } finally {
                    database2.l();
                }
        }
    }
}
