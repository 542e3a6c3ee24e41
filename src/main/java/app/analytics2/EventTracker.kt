/*
 * Builds one analytics event record from optional strings and numbers and keeps it in eventInfo.
 * On dispatch, it wraps that record with a fresh identity and hands it to EventRecorder.
 * Subclasses fix screen and category at construction, and callers call updateEvent before
 * dispatch. Every dispatch, from any tracker, reads and replaces the shared Tracker.lastEvent
 * under Tracker.lock. Nothing is recorded while UserInfoCollector.initialized is false.
 */
package app.analytics2

import android.net.ConnectivityManager
import category.ModuleCategory
import com.zoho.apptics.core.user.B_2
import com.zoho.zcaller.util.CallHelper
import com.zoho.zcaller.ApplicationClass
import event.EventDetails
import event.EventIdentity
import recorder.EventRecorder
import tracker.Tracker
import java.util.UUID

abstract class EventTracker(val screen: String, val category: String) {
    var skipConnectionCheck = false

    /**
     * Built during construction, while skipConnectionCheck is still false, so the first record
     * always queries connectivity; its text fields start empty, its count at 0 and its status at
     * NOT_APPLICABLE.
     */
    var eventInfo: EventDetails = buildEvent(null, null, null, null, null, null, null, null, null, null, null)

    fun updateEvent(
        screen: String?,
        categoryName: String?,
        action: String? = null,
        label: String? = null,
        item: String? = null,
        subItem: String? = null,
        detail: String? = null,
        extra: String? = null
    ) {
        // Replaces the whole record rather than merging: any argument left out goes back to empty,
        // and value, extraValue and metadata are reset to zero or empty every time.
        eventInfo = buildEvent(screen, categoryName, action, label, item, subItem, detail, extra, null, null, null)
    }

    fun buildEvent(
        screen: String?,
        categoryName: String?,
        action: String? = null,
        label: String? = null,
        item: String? = null,
        subItem: String? = null,
        detail: String? = null,
        extra: String? = null,
        value: Long? = null,
        extraValue: Long? = null,
        metadata: String? = null
    ): EventDetails {
        // Matches an enum constant name exactly and case-sensitively; a null or unknown name gives
        // NOT_APPLICABLE.
        val moduleCategory = ModuleCategory.entries.firstOrNull { it.name == categoryName }
            ?: ModuleCategory.NOT_APPLICABLE
        // 1 = connected, 2 = not connected or check skipped
        var networkState = 2
        if (!skipConnectionCheck) {
            val connectivityManager = ApplicationClass.instance.getSystemService("connectivity") as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // A network that is still connecting already counts as connected and gives state 1.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
                networkState = 1
            }
        }
        val details = EventDetails()
        details.subEventName = screen ?: ""
        details.status = moduleCategory
        details.networkStatus = networkState
        details.eventSource = action ?: ""
        details.eventMode = label ?: ""
        details.action = item ?: ""
        details.moduleName = subItem ?: ""
        details.subModuleName = detail ?: ""
        details.subAction = extra ?: ""
        // Converting Long to Int keeps only the low 32 bits, so a value of 4294967297 is stored as
        // 1.
        details.recordCount = value?.toInt() ?: 0
        details.attachmentSize = extraValue?.toString() ?: ""
        details.additionalData = metadata ?: ""
        return details
    }

    fun dispatch() {
        try {
            if (!UserInfoCollector.initialized) {
                CallHelper.writeDebugLog(
                    "dispatch: Tracker not initialized. Event not tracked: $category, $screen, $eventInfo"
                )
            } else {
                val eventId = UUID.randomUUID().toString()
                val identity = EventIdentity(screen, category, screen, eventId)
                val event = B_2()
                event.c = identity
                event.u = eventInfo
                event.v = identity.name
                event.w = identity.screenName
                // Reading, recording and replacing lastEvent happen as one step, so two dispatches
                // here cannot both be paired with the same previous event.
                synchronized(Tracker.lock) {
                    EventRecorder.record(event, Tracker.lastEvent)
                    Tracker.lastEvent = event
                }
            }
        } catch (e: Exception) {
            // stack traces are printed only for beta builds
            if ("1.1".contains("beta")) {
                e.printStackTrace()
            }
        }
    }
}
