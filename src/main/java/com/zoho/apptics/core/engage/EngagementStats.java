/*
 * Models one engagement stats record keyed by device and user row ids. Equality and hashing use
 * only those two ids, so records with different payloads or timestamps still compare equal.
 */
package com.zoho.apptics.core.engage;

import androidx.compose.foundation.gestures.j_2;

/**
 * Engagement stats row for a device/user pair.
 */
public final class EngagementStats {
    /**
     * rowId, timeStamp, syncFailedCounter and payload are mutable and play no part in equals or
     * hashCode.
     */
    public int rowId;
    public long timeStamp;
    public int syncFailedCounter;
    public final int deviceRowId;
    public final int userRowId;
    public String payload;

    public EngagementStats(int deviceRowId, int userRowId) {
        this.deviceRowId = deviceRowId;
        this.userRowId = userRowId;
        // payload starts as an empty string rather than null.
        this.payload = "";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EngagementStats)) {
            return false;
        }
        EngagementStats engagementStats = (EngagementStats) obj;
        int otherDeviceRowId = engagementStats.deviceRowId;
        if (this.deviceRowId != otherDeviceRowId) {
            return false;
        }
        return this.userRowId == engagementStats.userRowId;
    }

    @Override
    public final int hashCode() {
        // Matches equals by hashing only the two ids: deviceRowId 2 and userRowId 5 give 2 * 31 +
        // 5 = 67.
        return Integer.hashCode(this.userRowId) + (Integer.hashCode(this.deviceRowId) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("EngagementStats(deviceRowId=");
        sb.append(this.deviceRowId);
        sb.append(", userRowId=");
        return j_2.l(sb, this.userRowId, ")");
    }
}
