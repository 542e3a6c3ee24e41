/*
 * Saves one call log through CallLogManager.saveCallLog, then hands the saved caller details to
 * completedListener on the main thread. callerDetail must be non-null and systemCallDetails a
 * SuccessCallDetails, or invoking it throws before anything is saved.
 */
package com.zoho.zcaller.interactor

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.callerid.CallDetailsResult
import app.callerid.SingleCallLogDetails
import app.callerid.SuccessCallDetails

class CallLogCompletionBlock(
    private val owner: CallLogManager,
    private val context: Context,
    private val callerDetail: SingleCallLogDetails?,
    private val systemCallDetails: CallDetailsResult?,
    private val cachedCallId: Long?,
    private val completedListener: (SingleCallLogDetails) -> Unit,
) {
    suspend operator fun invoke() {
        val result = owner.saveCallLog(callerDetail!!, systemCallDetails as SuccessCallDetails)
        Handler(Looper.getMainLooper()).post { completedListener(result.callerDetails!!) }
    }
}
