/*
 * Room insert adapter for the AppticsJwtInfo table that binds one JwtInfo to a seven-column
 * INSERT. Nullable strings are bound as SQL NULL rather than text, the boolean becomes an integer,
 * and the user id list is turned into a single string through a helper held by the JwtManager2.
 * AppticsJwtInfoWriteTask runs this adapter inside a transaction.
 */
package com.zoho.apptics.core.jwt;

import com.zoho.apptics.core.AppticsDB;

import java.util.ArrayList;

public final class AppticsJwtInfoInsertAdapter extends androidx.room.g_2 {
    public final JwtManager2 jwtManager;

    public AppticsJwtInfoInsertAdapter(JwtManager2 jwtManager2, AppticsDB appticsDB) {
        super(appticsDB, 1);
        this.jwtManager = jwtManager2;
    }

    @Override
    public final String b() {
        // OR ABORT makes a constraint conflict, such as a second row with the same key, fail this
        // statement rather than replace the existing row.
        return "INSERT OR ABORT INTO `AppticsJwtInfo` (`mappedDeviceId`,`authToken`,`fetchedTimeInMillis`,`isAnonymous`,`anonymousIdTime`,`mappedIdForRefresh`,`mappedUserIds`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(e1.g_2 statement, Object obj) {
        // Bind indexes 1 to 7 follow the column order in the SQL above, so adding or reordering
        // columns requires changing both together.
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
        // The boolean is stored as an integer, 1 for true and 0 for false.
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
        // A null result from the conversion is bound as SQL NULL at index 7.
        String userIds = androidx.compose.ui.viewinterop.t_2.f(arrayList);
        if (userIds == null) {
            statement.B(7);
        } else {
            statement.s(7, userIds);
        }
    }
}
