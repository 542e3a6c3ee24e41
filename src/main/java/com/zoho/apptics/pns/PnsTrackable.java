package com.zoho.apptics.pns;

public interface PnsTrackable {
    /**
     * The push registration status kept on the device, or null when there is none.
     */
    PersistedNfStatus loadStatus();
}
