package com.zoho.apptics.core.exceptions;

/**
 * No equals or hashCode override, so two keys with equal ids are unequal.
 */
public final class StatsKey {
    public final int deviceRowId;
    public final int userRowId;

    public StatsKey(int deviceRowId, int userRowId) {
        this.deviceRowId = deviceRowId;
        this.userRowId = userRowId;
    }
}
