/*
 * Pairs a phone number's caller data with the time it was cached.
 */
package calls.model

import app.callerid.CallerData

data class CachedCallerDetails(
    val phoneNumber: String,
    val callerDetails: CallerData,
    val cachedTime: Long
)
