package com.zoho.apptics.core.migration;

import android.content.Context;

import kotlin.reflect.jvm.internal.impl.load.java.w_2;

import y6.r_2;

public final class MigrationChecker {
    public final Context context;
    public final r_2 lazyState$delegate = w_2.m(new OpenLegacyDatabase(this));

    public MigrationChecker(Context context) {
        this.context = context;
    }

    /**
     * Returns -1 if firstFlag is set without secondFlag. Otherwise returns 1, 2 or 3 from the
     * first two flags, plus 3 when thirdFlag is set.
     */
    public static final int getMigrationStatus(MigrationChecker migrationChecker, boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        migrationChecker.getClass();
        if (firstFlag && !secondFlag) {
            return -1;
        }
        if (firstFlag) {
            return thirdFlag ? 6 : 3;
        }
        if (!secondFlag) {
            return thirdFlag ? 5 : 2;
        }
        return thirdFlag ? 4 : 1;
    }
}
