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
)
