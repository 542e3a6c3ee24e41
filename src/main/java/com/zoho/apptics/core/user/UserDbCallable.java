/*
 * Runs one of two calls for a single AppticsUserInfo on a UserInfoDao's collaborators, chosen by
 * $message. Both branches follow the same order: c on the androidx.room.q held in context, then
 * the call, then p only if the call returned normally, and l in a finally block so it runs even
 * when the call throws.
 */
package com.zoho.apptics.core.user;

import java.util.concurrent.Callable;

import y6.G_2;

public final class UserDbCallable implements Callable {
    public final int $message;
    public final UserInfoDao holder;
    public final AppticsUserInfo obj;

    public UserDbCallable(UserInfoDao userInfoDao, AppticsUserInfo appticsUserInfo, int i) {
        this.$message = i;
        this.holder = userInfoDao;
        this.obj = appticsUserInfo;
    }

    @Override
    public final Object call() {
        switch (this.$message) {
            case 0:
                androidx.room.q database = (androidx.room.q) this.holder.context;
                database.c();
                try {
                    // Mode 0 passes obj to h and returns h's long result boxed as a Long.
                    long insertAndGetId = ((A5.b_2) this.holder.intent).h(this.obj);
                    database.p();
                    return Long.valueOf(insertAndGetId);
                } finally {
                    database.l();
                }
            // Any $message other than 0 lands here, calls e with obj and returns G_2.a.
            default:
                androidx.room.q database2 = (androidx.room.q) this.holder.context;
                database2.c();
                try {
                    ((A5.c_2) this.holder.graph).e(this.obj);
                    database2.p();
                } finally {
                    database2.l();
                }
                return G_2.a;
        }
    }
}
