/*
 * Reads the stored flag for the given call type on each invoke: ordinal 0 reads incomingCalls,
 * ordinal 1 reads outgoingCalls (both default false), and any other ordinal throws.
 */
package com.zoho.mobile.callerdetails.util

import app.callerid.CallType
import app.braralix.CallLogPrefs
import errors.UnmatchedBranchException

class CallTypeEnabledSetting(private val callType: CallType) : kotlin.jvm.internal.Lambda<Boolean>(0), () -> Boolean {
    override fun invoke(): Boolean {
        return when (callType.ordinal) {
            0 -> CallLogPrefs.preferences.getBoolean("incomingCalls", false)
            1 -> CallLogPrefs.preferences.getBoolean("outgoingCalls", false)
            else -> throw UnmatchedBranchException()
        }
    }
}
