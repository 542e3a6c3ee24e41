/*
 * Adds the CrashStats and NonFatalStats statements as extension functions on the two DAOs, each
 * built from DaoSupport calls against the DAO's database. The sync's database steps are wrapped as
 * suspend (AppticsDB) -> T objects. Lookup objects pass a StatsKey, and for the next-row queries
 * the current row, to lookup functions such as getLatestCrash. Deleter objects pass their cutoff
 * to ExceptionSyncManager, and NonFatalDeleteJob settles uploaded rows from the response. The
 * group queries return each distinct (deviceRowId, userRowId) pair once.
 */
package com.zoho.apptics.core.exceptions

import android.content.ContentValues
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.DaoSupport
import java.util.Calendar

/*
 * The crash and non-fatal statements the exception sync runs on the two stats DAOs, written by
 * hand over Room (no annotation processor here), and the database steps it hands to runWithDb.
 */

internal suspend fun CrashStatsDao.getCrashGroups(): List<StatsKey> =
    DaoSupport.query(database, "SELECT deviceRowId, userRowId FROM CrashStats GROUP BY deviceRowId, userRowId", emptyArray()) { cursor ->
        buildList { while (cursor.moveToNext()) add(StatsKey(cursor.getInt(0), cursor.getInt(1))) }
    }

/** Stores the crash and returns its new row id. */
internal suspend fun CrashStatsDao.getCrashRowId(crash: CrashStats): Long =
    DaoSupport.insert(database, "CrashStats", ContentValues().apply {
        put("deviceRowId", crash.deviceRowId)
        put("userRowId", crash.userRowId)
        put("crashJson", crash.payload)
        put("syncFailedCounter", crash.syncFailedCounter)
        // The crash's timestamp lands in sessionStartTime, the column that updateLastSyncedTime
        // compares with its cutoff.
        put("sessionStartTime", crash.timestamp)
    })

/** Drops the rows whose uploads failed [threshold] times or more. */
internal suspend fun CrashStatsDao.deleteSyncedCrash(threshold: Int) {
    // The >= means that with a threshold of 3, a row is dropped once its counter reaches 3.
    DaoSupport.write(database, "DELETE FROM CrashStats WHERE syncFailedCounter >= ?", arrayOf(threshold))
}

/** Drops the rows of sessions that started before [cutoff] (milliseconds). */
internal suspend fun CrashStatsDao.updateLastSyncedTime(cutoff: Long) {
    // Rows with sessionStartTime 0 are kept whatever the cutoff; only a nonzero start before the
    // cutoff is dropped.
    DaoSupport.write(database, "DELETE FROM CrashStats WHERE sessionStartTime < ? AND sessionStartTime != 0", arrayOf(cutoff))
}

internal suspend fun CrashStatsDao.updateSyncFailedCounter(rowIds: List<Int>) {
    // The IN list's placeholder count follows rowIds.size, and the ids go in as bound arguments,
    // one per placeholder.
    DaoSupport.write(
        database,
        "UPDATE CrashStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId IN (${DaoSupport.placeholders(rowIds.size)})",
        rowIds.toTypedArray()
    )
}

/**
 * Runs the same increment as updateSyncFailedCounter on the given rows.
 */
internal suspend fun CrashStatsDao.updateProcessedRows(rowIds: List<Int>) = updateSyncFailedCounter(rowIds)

internal suspend fun CrashStatsDao.deleteProcessedRows(rowIds: List<Int>) {
    // Removes the given rows outright, whatever their failure count.
    DaoSupport.write(database, "DELETE FROM CrashStats WHERE rowId IN (${DaoSupport.placeholders(rowIds.size)})", rowIds.toTypedArray())
}

internal suspend fun NonFatalStatsDao.getNonFatalGroup(): List<StatsKey> =
    DaoSupport.query(database, "SELECT deviceRowId, userRowId FROM NonFatalStats GROUP BY deviceRowId, userRowId", emptyArray()) { cursor ->
        buildList { while (cursor.moveToNext()) add(StatsKey(cursor.getInt(0), cursor.getInt(1))) }
    }

/** Stores the non-fatal and returns its new row id. */
internal suspend fun NonFatalStatsDao.insertNonFatal(nonFatal: NonFatalStats): Long =
    DaoSupport.insert(database, "NonFatalStats", ContentValues().apply {
        put("deviceRowId", nonFatal.deviceRowId)
        put("userRowId", nonFatal.userRowId)
        // Non-fatal rows also store their sessionId, a value the crash insert does not write.
        put("sessionId", nonFatal.sessionId)
        put("nonFatalJson", nonFatal.payload)
        put("syncFailedCounter", nonFatal.syncFailedCounter)
        put("sessionStartTime", nonFatal.timestamp)
    })

internal suspend fun NonFatalStatsDao.deleteSyncedNonFatal(threshold: Int) {
    // Unlike the crash rule, this comparison is strict: with threshold 3, a non-fatal row is
    // dropped at counter 4, not 3.
    DaoSupport.write(database, "DELETE FROM NonFatalStats WHERE syncFailedCounter > ?", arrayOf(threshold))
}

internal suspend fun NonFatalStatsDao.updateLastSyncedTime(cutoff: Long) {
    // Uses the same age rule as for crashes, so zero start times are never dropped.
    DaoSupport.write(database, "DELETE FROM NonFatalStats WHERE sessionStartTime < ? AND sessionStartTime != 0", arrayOf(cutoff))
}

/** Stores the ANR and returns its new row id. */
internal suspend fun NonFatalStatsDao.insertAnrStats(anrStats: AnrStats): Long =
    DaoSupport.insert(database, "ANRStats", ContentValues().apply {
        put("deviceRowId", anrStats.deviceRowId)
        put("userRowId", anrStats.userRowId)
        put("timeStamp", anrStats.timeStamp)
        put("anrJson", anrStats.payload)
        // A new ANR row always starts with a failure count of 0, and its sessionStartTime comes
        // from syncTime, kept apart from the timeStamp column.
        put("syncFailedCounter", 0)
        put("sessionStartTime", anrStats.syncTime)
    })

/**
 * Lists the distinct device and user pairs that have crash rows, through getCrashGroups.
 */
internal class UnsyncedCrashStatsQuery : suspend (AppticsDB) -> List<StatsKey> {
    override suspend fun invoke(db: AppticsDB): List<StatsKey> = getCrashGroups(db)
}

/**
 * Looks up one pair's crash row through getLatestCrash; a null result is returned as is.
 */
internal class CrashStatsQuery(private val key: StatsKey) : suspend (AppticsDB) -> CrashStats? {
    override suspend fun invoke(db: AppticsDB): CrashStats? = getLatestCrash(db, key)
}

/**
 * Hands findCrashStats the current row inside a mutable holder, together with the pair.
 */
internal class NextCrashStatQuery(private val current: CrashStats, private val key: StatsKey) : suspend (AppticsDB) -> CrashStats? {
    override suspend fun invoke(db: AppticsDB): CrashStats? =
        findCrashStats(db, kotlin.jvm.internal.Ref.ObjectRef<CrashStats?>().also { it.element = current }, key)
}

internal class UnsyncedNonFatalStatsQuery : suspend (AppticsDB) -> List<StatsKey> {
    override suspend fun invoke(db: AppticsDB): List<StatsKey> = getNonFatalGroups(db)
}

internal class NonFatalStatsQuery(private val key: StatsKey) : suspend (AppticsDB) -> NonFatalStats? {
    override suspend fun invoke(db: AppticsDB): NonFatalStats? = getLatestNonFatal(db, key)
}

/**
 * Stores the non-fatal through insertNonFatal on the DAO that getAnrStatsDao gives, and narrows
 * the Long row id to Int.
 */
internal class NonFatalInsertQuery(private val nonFatal: NonFatalStats) : suspend (AppticsDB) -> Int {
    override suspend fun invoke(db: AppticsDB): Int = db.getAnrStatsDao().insertNonFatal(nonFatal).toInt()
}

/**
 * Like NextCrashStatQuery, passes the current non-fatal row to findNonFatalStats in a mutable
 * holder, along with its pair.
 */
internal class NextNonFatalStatQuery(private val current: NonFatalStats, private val key: StatsKey) : suspend (AppticsDB) -> NonFatalStats? {
    override suspend fun invoke(db: AppticsDB): NonFatalStats? =
        findNonFatalStats(db, kotlin.jvm.internal.Ref.ObjectRef<NonFatalStats?>().also { it.element = current }, key)
}

/** Before a crash sync: drops the rows that failed too often and those older than [cutoff]. */
internal class CrashRowsDeleter(private val manager: ExceptionSyncManager, private val cutoff: Calendar) : suspend (AppticsDB) -> Unit {
    /**
     * The delete work runs in ExceptionSyncManager.clearCrashStats, with the database and the
     * cutoff this object was given.
     */
    override suspend fun invoke(db: AppticsDB) {
        manager.clearCrashStats(db, cutoff)
    }
}

/**
 * The non-fatal counterpart of CrashRowsDeleter, running clearNonFatalStats with the stored
 * cutoff.
 */
internal class NonFatalRowsDeleter(private val manager: ExceptionSyncManager, private val cutoff: Calendar) : suspend (AppticsDB) -> Unit {
    override suspend fun invoke(db: AppticsDB) {
        manager.clearNonFatalStats(db, cutoff)
    }
}

/** After a non-fatal upload: the sent rows are deleted, or their failure count goes up. */
internal class NonFatalDeleteJob(private val response: com.zoho.apptics.core.network.ApiResponse, private val rowIds: List<Int>) : suspend (AppticsDB) -> Unit {
    override suspend fun invoke(db: AppticsDB) {
        db.getAnrStatsDao().run {
            // Only response.success chooses the branch; any other outcome counts as a failure for
            // every listed row.
            if (response.success) {
                DaoSupport.write(database, "DELETE FROM NonFatalStats WHERE rowId IN (${DaoSupport.placeholders(rowIds.size)})", rowIds.toTypedArray())
            } else {
                // A failed upload keeps the rows with their counters one higher, the value that
                // deleteSyncedNonFatal's threshold is later compared against.
                DaoSupport.write(
                    database,
                    "UPDATE NonFatalStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId IN (${DaoSupport.placeholders(rowIds.size)})",
                    rowIds.toTypedArray()
                )
            }
        }
    }
}
