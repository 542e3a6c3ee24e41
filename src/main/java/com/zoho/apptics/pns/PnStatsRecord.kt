package com.zoho.apptics.pns

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One push notification event kept in PNStats until it is sent: the device row it belongs to,
 * whether that device was anonymous, and the notification's status and time.
 */
@Entity(tableName = "PNStats")
class PnStatsRecord(
    val deviceRowId: Int,
    val isAnon: Boolean,
    val status: Int,
    val timeStamp: Long,
    val notificationId: Long,
) {
    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0
    var syncFailedCounter: Int = 0

    // Stats are sent per device row (the channel) and per anonymity (the flag).
    val channel: Int get() = deviceRowId
    val flag: Boolean get() = isAnon
    val timestamp: Long get() = timeStamp
}
