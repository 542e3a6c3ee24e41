package com.zoho.apptics.feedback

/**
 * Plain value holder; equals and hashCode compare all six fields.
 */
data class IZADeviceMetaInfo(
    val orientation: ScreenOrientation,
    val networkStatus: Int,
    val batteryLevel: Int,
    val edgeStatus: String?,
    val totalRam: String,
    val sessionStartTime: Long
) {
    // The same values under the names the feedback report reads.
    val screenOrientation: ScreenOrientation get() = orientation
    val battery: Int get() = batteryLevel
    val edge: String? get() = edgeStatus
    val ram: String get() = totalRam
}
