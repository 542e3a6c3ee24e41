/*
 * Models a crash stats record whose identity is the device and user row id pair. rowId,
 * syncFailedCounter, timestamp and payload are mutable and ignored by equals and hashCode.
 */
package com.zoho.apptics.core.exceptions;

import androidx.compose.foundation.gestures.j_2;

/**
 * Crash stats row for a device/user pair.
 */
public final class CrashStats {
    public int rowId;
    public int syncFailedCounter;
    public long timestamp;
    public final int deviceRowId;
    public final int userRowId;
    public String payload;

    public CrashStats(int deviceRowId, int userRowId) {
        this.deviceRowId = deviceRowId;
        this.userRowId = userRowId;
        // payload starts as an empty string, so it is not null straight after construction.
        this.payload = "";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CrashStats)) {
            return false;
        }
        CrashStats crashStats = (CrashStats) obj;
        int otherDeviceRowId = crashStats.deviceRowId;
        if (this.deviceRowId != otherDeviceRowId) {
            return false;
        }
        return this.userRowId == crashStats.userRowId;
    }

    @Override
    public final int hashCode() {
        // Uses only the two ids, matching equals: deviceRowId 3 and userRowId 7 hash to 3 * 31 + 7
        // = 100.
        return Integer.hashCode(this.userRowId) + (Integer.hashCode(this.deviceRowId) * 31);
    }

    @Override
    public final String toString() {
        // The string shows only the two ids, so the mutable fields never appear in it.
        StringBuilder sb = new StringBuilder("CrashStats(deviceRowId=");
        sb.append(this.deviceRowId);
        sb.append(", userRowId=");
        return j_2.l(sb, this.userRowId, ")");
    }
}
