package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB
import kotlin.jvm.internal.Ref

internal suspend fun findCrashStats(db: AppticsDB, nextCrash: Ref.ObjectRef<CrashStats?>, crashGroup: StatsKey): CrashStats? {
    // Returns null when nextCrash holds null; otherwise reads the next crash after that crash's
    // rowId.
    return nextCrash.element?.run {
        db.getCrashStatsDao().getNextCrash(crashGroup.deviceRowId, crashGroup.userRowId, rowId) as CrashStats?
    }
}
