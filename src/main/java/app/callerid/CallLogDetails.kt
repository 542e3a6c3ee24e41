package app.callerid

/**
 * The CRM records a call is logged against: one ([SingleCallLogDetails]) or several
 * ([MultipleCallLogDetails]). Serializable, as the call-log screens receive them as intent extras.
 */
sealed class CallLogDetails : java.io.Serializable
