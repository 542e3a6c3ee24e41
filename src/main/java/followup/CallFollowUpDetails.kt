package followup

/** The follow-up actions asked for a logged call (AppInteractor.showFollowUpActivity). */
class CallFollowUpDetails(val callRecordId: String?)
