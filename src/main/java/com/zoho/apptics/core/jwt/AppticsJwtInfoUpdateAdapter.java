/*
 * Room update adapter for AppticsJwtInfo that rewrites every column of the row whose
 * mappedDeviceId matches. Values are bound in the same way as in the insert adapter, including 1/0
 * for the boolean and a string form of the user id list. An eighth parameter supplies the WHERE
 * key. AppticsJwtInfoWriteTask calls this adapter for any task type other than 0.
 */
package com.zoho.apptics.core.jwt;

import com.zoho.apptics.core.AppticsDB;

import java.util.ArrayList;

public final class AppticsJwtInfoUpdateAdapter extends androidx.room.g_2 {
    public final JwtManager2 jwtManager;

    public AppticsJwtInfoUpdateAdapter(JwtManager2 jwtManager2, AppticsDB appticsDB) {
        super(appticsDB, 0);
        this.jwtManager = jwtManager2;
    }

    @Override
    public final String b() {
        // OR ABORT makes a constraint conflict fail the statement; if no row matches the key,
        // nothing is changed.
        return "UPDATE OR ABORT `AppticsJwtInfo` SET `mappedDeviceId` = ?,`authToken` = ?,`fetchedTimeInMillis` = ?,`isAnonymous` = ?,`anonymousIdTime` = ?,`mappedIdForRefresh` = ?,`mappedUserIds` = ? WHERE `mappedDeviceId` = ?";
    }

    @Override
    public final void d(e1.g_2 statement, Object obj) {
        JwtInfo jwtInfo = (JwtInfo) obj;
        String str = jwtInfo.mappedDeviceId;
        if (str == null) {
            statement.B(1);
        } else {
            statement.s(1, str);
        }
        String str2 = jwtInfo.authToken;
        if (str2 == null) {
            statement.B(2);
        } else {
            statement.s(2, str2);
        }
        statement.X(3, jwtInfo.fetchedTimeInMillis);
        // Stored as 1 for true and 0 for false, the same as on insert.
        statement.X(4, jwtInfo.isAnonymous ? 1L : 0L);
        statement.X(5, jwtInfo.anonymousIdTime);
        String str3 = jwtInfo.mappedIdForRefresh;
        if (str3 == null) {
            statement.B(6);
        } else {
            statement.s(6, str3);
        }
        JwtManager2 jwtManager2 = this.jwtManager;
        ArrayList arrayList = jwtInfo.mappedUserIds;
        ((androidx.compose.ui.viewinterop.t_2) jwtManager2.pending).getClass();
        // A null conversion result is written as SQL NULL.
        String userIds = androidx.compose.ui.viewinterop.t_2.f(arrayList);
        if (userIds == null) {
            statement.B(7);
        } else {
            statement.s(7, userIds);
        }
        // Index 8 is the WHERE key and is read from the same field as index 1, so the key column
        // is always rewritten to its current value and the row is matched by that value.
        String str4 = jwtInfo.mappedDeviceId;
        if (str4 == null) {
            statement.B(8);
        } else {
            statement.s(8, str4);
        }
    }
}
