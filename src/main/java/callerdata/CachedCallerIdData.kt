package callerdata

import app.callerid.CallerData

/** A lookup result for phoneNumber, kept with the time (ms) it was fetched. */
class CachedCallerIdData(val phoneNumber: String, val data: CallerData, val cachedAt: Long)
