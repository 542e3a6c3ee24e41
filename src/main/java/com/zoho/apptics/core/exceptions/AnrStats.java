/*
 * Models one ANR stats record. Two records are equal when device row id, user row id and timeStamp
 * all match; rowId, syncTime and payload are ignored.
 */
package com.zoho.apptics.core.exceptions;

import androidx.compose.animation.core.g_2;

/**
 * ANR stats row for a device/user pair at a point in time.
 */
public final class AnrStats {
    public int rowId;
    public long syncTime;
    public final int deviceRowId;
    public final int userRowId;
    /**
     * timeStamp is final and part of equality, so records for the same pair at different times
     * stay distinct in sets and maps.
     */
    public final long timeStamp;
    public String payload;

    public AnrStats(long timeStamp, int deviceRowId, int userRowId) {
        this.deviceRowId = deviceRowId;
        this.userRowId = userRowId;
        this.timeStamp = timeStamp;
        // payload begins as an empty string and can be replaced through the public field.
        this.payload = "";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnrStats)) {
            return false;
        }
        AnrStats anrStats = (AnrStats) obj;
        int otherDeviceRowId = anrStats.deviceRowId;
        if (this.deviceRowId != otherDeviceRowId) {
            return false;
        }
        if (this.userRowId != anrStats.userRowId) {
            return false;
        }
        return this.timeStamp == anrStats.timeStamp;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares: the ids go through g_2.e, and
        // Long.hashCode adds timeStamp.
        return Long.hashCode(this.timeStamp) + g_2.e(this.userRowId, Integer.hashCode(this.deviceRowId) * 31, 31);
    }

    @Override
    public final String toString() {
        return "ANRStats(deviceRowId=" + this.deviceRowId + ", userRowId=" + this.userRowId + ", timeStamp=" + this.timeStamp + ")";
    }
}
