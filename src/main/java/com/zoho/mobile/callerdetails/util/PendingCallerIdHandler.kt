/*
 * Mutable data class holding two nullable untyped values and a required CallStateReceiver.
 */
package com.zoho.mobile.callerdetails.util

import com.zoho.mobile.callerdetails.task.CallStateReceiver

data class PendingCallerIdHandler(var callerIdView: Any?, var callerIdPendingData: Any?, var callStateReceiver: CallStateReceiver) {
}
