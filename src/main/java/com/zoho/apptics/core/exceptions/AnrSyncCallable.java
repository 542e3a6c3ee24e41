/*
 * Applies one batch statement to the ANRStats rows named by a list of row ids. Type 0 increments
 * syncFailedCounter on them, and any other type deletes them. The SQL gets one placeholder per
 * list element and is compiled through the DAO's database. Ids are bound in list order, and the
 * statement runs between database.c() and database.l(), with database.p() called only when
 * execution returned. The result is Unit.INSTANCE.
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

public final class AnrSyncCallable implements Callable {
    public final int type;
    public final AppticsException dao;
    /**
     * Elements are read as Integer; any other element type throws ClassCastException while
     * binding.
     */
    public final List ids;

    public AnrSyncCallable(AppticsException appticsException, List list, int type) {
        this.type = type;
        this.dao = appticsException;
        this.ids = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        List list;
        AppticsException appticsException;
        StringBuilder sb;
        String sql;
        int type = this.type;
        List ids = this.ids;
        AppticsException dao = this.dao;
        switch (type) {
            case 0:
                sb = j_2.n("UPDATE ANRStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId in (");
                list = ids;
                appticsException = dao;
                // The placeholder count comes from ids.size() because binding below uses positions
                // 1 through ids.size(), so each id lines up with one parameter.
                PlaceholderUtil.appendPlaceholders(ids.size(), sb);
                sb.append(")");
                sql = sb.toString();
                q database = (q) appticsException.database;
                SupportSQLiteStatement statement = database.e(sql);
                Iterator it = list.iterator();
                // SQL parameter positions start at 1, so ids [4, null, 9] bind 4 at 1, NULL at 2
                // and 9 at 3.
                int index = 1;
                while (it.hasNext()) {
                    Integer num = (Integer) it.next();
                    if (num == null) {
                        // A null id binds SQL NULL, and rowId IN (NULL) is never true, so a null
                        // entry touches no row.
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
            // Every type other than 0, for example 1, deletes the listed rows instead of counting
            // a failure.
            default:
                sb = j_2.n("DELETE FROM ANRStats WHERE rowId in (");
                list = ids;
                appticsException = dao;
                PlaceholderUtil.appendPlaceholders(ids.size(), sb);
                sb.append(")");
                sql = sb.toString();
                q database2 = (q) appticsException.database;
                SupportSQLiteStatement statement2 = database2.e(sql);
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
