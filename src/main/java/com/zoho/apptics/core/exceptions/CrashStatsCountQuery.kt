/*
 * Counts the rows of the CrashStats table, running a Room query through a callable on the database
 * owned by the crash stats DAO.
 */
package com.zoho.apptics.core.exceptions

import android.os.CancellationSignal
import androidx.room.RoomSQLiteQuery
import com.zoho.apptics.core.AppticsDB
import database.MathUtils

internal class CrashStatsCountQuery : suspend (AppticsDB) -> Int {
    override suspend operator fun invoke(db: AppticsDB): Int {
        val dao = db.crashStatsDao()
        val query = "SELECT COUNT(*) FROM CrashStats"
        // The count query has no placeholders, so it takes zero bind arguments.
        val sqLiteQuery = RoomSQLiteQuery.acquire(query, 0)
        val cancellationSignal = CancellationSignal()
        val callable = CrashQueryCallable(dao, sqLiteQuery, 2)
        return MathUtils.execute(
            db = dao.database,
            cancellationSignal = cancellationSignal,
            callable
        ) as Int
    }
}
