package com.zoho.apptics.common

/**
 * The consent a user gives on the settings screen. trackingLevel is the device tracking status
 * stored for it: 1 to 3 track with personal data, 4 to 6 the same without it (usage and crashes,
 * usage only, crashes only), as the SDK reads them: crashes are stored under 1, 3, 4 and 6
 * (DeviceTrackingState.isCrashTracked), usage under 1, 2, 4 and 5 with no user under 4 and 5.
 */
enum class TrackingMode(val trackingLevel: Int) {
    USAGE_AND_CRASH_TRACKING_WITH_PII(1),
    ONLY_CRASH_TRACKING_WITH_PII(3),
    ONLY_USAGE_TRACKING_WITH_PII(2),
    USAGE_AND_CRASH_TRACKING_WITHOUT_PII(4),
    ONLY_CRASH_TRACKING_WITHOUT_PII(6),
    ONLY_USAGE_TRACKING_WITHOUT_PII(5),
    NO_TRACKING(-1),
    UNKNOWN(-2)
}
