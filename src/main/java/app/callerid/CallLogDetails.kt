package app.callerid

/** The CRM records a call is logged against: one ([SingleCallLogDetails]) or several ([MultipleCallLogDetails]). */
sealed class CallLogDetails
