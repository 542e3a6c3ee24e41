/*
 * Models a non-fatal stats record identified by device row id, user row id and session id, so one
 * pair can hold separate records per session.
 */
package com.zoho.apptics.core.exceptions;

import androidx.compose.animation.core.g_2;

/**
 * Non-fatal stats row for a device/user pair and session.
 */
public final class NonFatalStats {
    /**
     * rowId, syncFailedCounter, timestamp and payload are ignored by equals and hashCode.
     */
    public int rowId;
    public int syncFailedCounter;
    public long timestamp;
    public final int deviceRowId;
    public final int userRowId;
    /**
     * sessionId is final and compared in equals, so records from sessions 1 and 2 for the same
     * pair are unequal.
     */
    public final long sessionId;
    public String payload;

    public NonFatalStats(long sessionId, int deviceRowId, int userRowId) {
        this.deviceRowId = deviceRowId;
        this.userRowId = userRowId;
        this.sessionId = sessionId;
        // payload starts empty rather than null, while rowId, syncFailedCounter and timestamp keep
        // their default of 0.
        this.payload = "";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NonFatalStats)) {
            return false;
        }
        NonFatalStats nonFatalStats = (NonFatalStats) obj;
        int otherDeviceRowId = nonFatalStats.deviceRowId;
        if (this.deviceRowId != otherDeviceRowId) {
            return false;
        }
        if (this.userRowId != nonFatalStats.userRowId) {
            return false;
        }
        return this.sessionId == nonFatalStats.sessionId;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares: g_2.e over the ids, plus
        // Long.hashCode(sessionId).
        return Long.hashCode(this.sessionId) + g_2.e(this.userRowId, Integer.hashCode(this.deviceRowId) * 31, 31);
    }

    @Override
    public final String toString() {
        return "NonFatalStats(deviceRowId=" + this.deviceRowId + ", userRowId=" + this.userRowId + ", sessionId=" + this.sessionId + ")";
    }
}
