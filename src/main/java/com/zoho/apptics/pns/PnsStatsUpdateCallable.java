/*
 * Runs one bulk statement on the PNStats table for a list of row ids. $message 0 deletes those
 * rows, and any other value adds 1 to their syncFailedCounter. Each branch passes rowIds.size() to
 * M3.b_2.v while building the SQL text, binds every id in list order, and runs the statement
 * between c and l on the androidx.room.q held in context. p is called only after y returns without
 * throwing.
 */
package com.zoho.apptics.pns;

import java.util.List;
import java.util.concurrent.Callable;

import y6.G_2;

public final class PnsStatsUpdateCallable implements Callable {
    public final int $message;
    public final List<Integer> rowIds;
    public final PnStatsDao this$0;

    public PnsStatsUpdateCallable(PnStatsDao pnStatsDao, List<Integer> list, int i) {
        this.$message = i;
        this.this$0 = pnStatsDao;
        this.rowIds = list;
    }

    @Override
    public final Object call() {
        switch (this.$message) {
            case 0:
                StringBuilder sb = androidx.compose.foundation.gestures.j_2.n("DELETE FROM PNStats WHERE rowId IN (");
                M3.b_2.v(this.rowIds.size(), sb);
                sb.append(")");
                e1.g_2 statement = ((androidx.room.q) this.this$0.context).e(sb.toString());
                // SQL parameter positions are 1-based, so for rowIds [7, 12, 30] the ids are bound
                // at positions 1, 2 and 3.
                int i = 1;
                for (Integer num : this.rowIds) {
                    // A null entry is handed to B at its position rather than unboxed, which would
                    // throw NullPointerException.
                    if (num == null) {
                        statement.B(i);
                    } else {
                        statement.X(i, (long) num.intValue());
                    }
                    i++;
                }
                androidx.room.q database = (androidx.room.q) this.this$0.context;
                database.c();
                try {
                    statement.y();
                    database.p();
                } finally {
                    database.l();
                }
                return G_2.a;
            default:
                // A row id listed twice still gains only 1, because IN matches each row once.
                // Binding and execution follow the same steps as the delete branch.
                StringBuilder sb2 = androidx.compose.foundation.gestures.j_2.n("UPDATE PNStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId IN (");
                M3.b_2.v(this.rowIds.size(), sb2);
                sb2.append(")");
                e1.g_2 statement2 = ((androidx.room.q) this.this$0.context).e(sb2.toString());
                int i2 = 1;
                for (Integer num2 : this.rowIds) {
                    if (num2 == null) {
                        statement2.B(i2);
                    } else {
                        statement2.X(i2, (long) num2.intValue());
                    }
                    i2++;
                }
                androidx.room.q database2 = (androidx.room.q) this.this$0.context;
                database2.c();
                try {
                    statement2.y();
                    database2.p();
                } finally {
                    database2.l();
                }
                return G_2.a;
        }
    }
}
