// The call-log hand-off to the multiple-records screen, merged by R8 into c_2 and called as c_2.B0(...).
package com.bumptech.glide

/**
 * Hands several matching CRM records of one call to the multiple-records screen, as the prompt
 * and scheduled-call branches of the call-log handling start theirs: the records under
 * RECORD_DETAILS, the call's details through t_2.c, from context or else the current one.
 */
fun c_2.B0(records: java.util.ArrayList<*>, callDetails: app.callerid.CallDetailsResult, cachedCallId: Long?, context: android.content.Context?) {
    val target = androidx.compose.ui.viewinterop.t_2.g(
        com.zoho.mobile.callerdetails.ui.calllog.CallLogMultipleRecordsScreen::class.java, context
    )
    val intent = target.first
    val launchContext = target.second
    intent.putExtra("RECORD_DETAILS", records)
    androidx.compose.ui.viewinterop.t_2.c(intent, callDetails, cachedCallId, launchContext)
    launchContext.startActivity(intent)
}
