package callermodel

/** One record that matches the number of a call, as the lookup hands it on for call logging. */
class MatchingRecord(val record: CallRecord)
