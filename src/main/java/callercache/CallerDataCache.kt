package callercache

import callerdata.CachedCallerIdData
import java.util.concurrent.ConcurrentHashMap

/** Caller-ID lookup results by phone number, so a repeated call is shown without a new fetch. */
object CallerDataCache {
    val cache = ConcurrentHashMap<String, CachedCallerIdData>()
}
