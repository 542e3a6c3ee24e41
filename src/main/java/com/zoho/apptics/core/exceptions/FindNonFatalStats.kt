package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB
import kotlin.jvm.internal.Ref

internal suspend fun findNonFatalStats(db: AppticsDB, nextNonFatal: Ref.ObjectRef<NonFatalStats?>, nonFatalGroup: StatsKey): NonFatalStats? {
    // Returns null when nextNonFatal holds null; otherwise reads the next entry after that entry's
    // rowId.
    return nextNonFatal.element?.run {
        db.getAnrStatsDao().getNextNonFatal(nonFatalGroup.deviceRowId, nonFatalGroup.userRowId, rowId) as NonFatalStats?
    }
}
