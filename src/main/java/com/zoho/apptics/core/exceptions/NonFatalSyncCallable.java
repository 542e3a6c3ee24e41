/*
 * Changes a batch of NonFatalStats rows with one statement built for the list of row ids. Type 0
 * raises syncFailedCounter by one on each, and every other type deletes them. The statement is
 * compiled through the DAO's database, each id is bound at its list position plus one, and
 * execution sits between database.c() and database.l(). database.p() is called only when
 * executeUpdateDelete returned. Unit.INSTANCE is returned.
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

public final class NonFatalSyncCallable implements Callable {
    public final int type;
    public final NonFatalStatsDao dao;
    public final List ids;

    public NonFatalSyncCallable(NonFatalStatsDao nonFatalStatsDao, List list, int type) {
        this.type = type;
        this.dao = nonFatalStatsDao;
        this.ids = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int type = this.type;
        List list = this.ids;
        NonFatalStatsDao nonFatalStatsDao = this.dao;
        switch (type) {
            case 0:
                StringBuilder sb = j_2.n("UPDATE NonFatalStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId in (");
                // One placeholder per element keeps the SQL parameter count equal to the number of
                // binds in the loop below.
                PlaceholderUtil.appendPlaceholders(list.size(), sb);
                sb.append(")");
                String string = sb.toString();
                q database = nonFatalStatsDao.database;
                SupportSQLiteStatement statement = database.e(string);
                Iterator it = list.iterator();
                // Binding starts at position 1, so ids [2, 8, 15] fill positions 1, 2 and 3.
                int index = 1;
                while (it.hasNext()) {
                    Integer num = (Integer) it.next();
                    // A null id binds SQL NULL; rowId IN (NULL) never holds, so that entry changes
                    // nothing.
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
                    // Reached even when the statement throws: p() is then skipped, l() still runs,
                    // and the exception propagates to the caller.
                    database.l();
                }
            // Types other than 0, such as 1, delete the rows rather than counting a failed sync.
            default:
                StringBuilder sb2 = j_2.n("DELETE FROM NonFatalStats WHERE rowId IN (");
                PlaceholderUtil.appendPlaceholders(list.size(), sb2);
                sb2.append(")");
                String string2 = sb2.toString();
                q database2 = nonFatalStatsDao.database;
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
