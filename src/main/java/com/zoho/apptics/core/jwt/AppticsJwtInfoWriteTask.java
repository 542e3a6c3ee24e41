/*
 * Callable that writes one JwtInfo through the JwtManager2's database, either as an insert or as
 * an update depending on taskType. Each branch wraps the adapter call in the same
 * begin/success/end sequence on the database. Both branches return the same value, so a caller
 * gets no row count or id back.
 */
package com.zoho.apptics.core.jwt;

import java.util.concurrent.Callable;

import y6.G_2;

public final class AppticsJwtInfoWriteTask implements Callable {
    // 0 inserts the row, any other value updates it
    public final int taskType;
    public final JwtManager2 jwtManager;
    public final JwtInfo jwtInfo;

    public AppticsJwtInfoWriteTask(JwtManager2 jwtManager2, JwtInfo jwtInfo, int i) {
        this.taskType = i;
        this.jwtManager = jwtManager2;
        this.jwtInfo = jwtInfo;
    }

    @Override
    public final Object call() {
        switch (this.taskType) {
            case 0:
                {
                    JwtManager2 manager = this.jwtManager;
                    androidx.room.q database = (androidx.room.q) manager.appticsDb;
                    database.c();
                    try {
                        ((AppticsJwtInfoInsertAdapter) manager.insertAdapter).g(this.jwtInfo);
                        // Reached only when the adapter call returns without throwing, so a failed
                        // write never passes this step.
                        database.p();
                    } finally {
                        // In finally so that this end step runs even when the write or the success
                        // step throws.
                        database.l();
                    }
                    return G_2.a;
                }
            default:
                {
                    JwtManager2 manager = this.jwtManager;
                    androidx.room.q database = (androidx.room.q) manager.appticsDb;
                    database.c();
                    try {
                        ((AppticsJwtInfoUpdateAdapter) manager.updateAdapter).e(this.jwtInfo);
                        // Same ordering as the insert branch: the success step runs only after the
                        // update returns normally.
                        database.p();
                    } finally {
                        database.l();
                    }
                    return G_2.a;
                }
        }
    }
}
