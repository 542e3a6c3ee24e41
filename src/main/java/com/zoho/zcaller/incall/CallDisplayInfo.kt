/*
 * Holds the name, initial, optional subtitle and icon shown for a call.
 */
package com.zoho.zcaller.incall

data class CallDisplayInfo(
    val name: String,
    val initial: String,
    val subtitle: String?,
    val iconResId: Int?
)
