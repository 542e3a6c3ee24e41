package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB
import kotlin.jvm.internal.Ref

private suspend fun findCrashStats(db: AppticsDB, nextCrash: Ref.ObjectRef<CrashStats?>, crashGroup: StatsKey): CrashStats? {
    // Returns null when nextCrash holds null; otherwise queries with that crash's
    // syncFailedCounter.
    return nextCrash.element?.run {
        db.getCrashStatsDao().getNextCrash(crashGroup.deviceRowId, crashGroup.userRowId, syncFailedCounter)
    }
}
