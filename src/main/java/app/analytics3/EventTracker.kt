/*
 * Builds a property map for one tracked event from the stored user profile, the current event's
 * identity and details, and the previous event. When there is no previous event, a synthetic
 * app-launch entry takes its place. For action and category names that pass the prefix and pattern
 * checks, it validates the properties against engagement limits. It then updates the rating
 * counters in AppticsInAppRatings under that object's lock and hands a TrackedEvent to
 * AnalyticsRegistry.module. Validation always happens before the counters change, and the counters
 * change before the event is added.
 */
package app.analytics3

import event.EventDetails
import event.EventIdentity
import tracker.Tracker
import tracker.Tracker.UserInfo as ProfileSnapshot
import app.holder.AnalyticsHolder
import analyticscore.AnalyticsRegistry
import app.registry.ListenerRegistry
import app.tracking.TrackedEvent
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.user.B_2
import com.zoho.apptics.rateus.AppticsInAppRatings
import com.zoho.apptics.rateus.CriteriaInfo
import com.zoho.apptics.rateus.EventGroupInfo
import java.util.UUID
import java.util.regex.Pattern
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.i
import org.json.JSONArray
import org.json.JSONObject

object EventTracker {
    /**
     * Defaults to false, so trackEvent returns at once until a caller sets it to true.
     */
    var enabled = false
    /**
     * Delegates to Tracker's userInfo property, so reads and writes here go straight to that
     * property.
     */
    var userInfo: ProfileSnapshot? by Tracker::userInfo
    fun trackEvent(current: B_2, previous: B_2?) {
        if (!enabled) return;
        // Read once into a local so the whole call uses one snapshot even if the property is
        // changed meanwhile.
        val localUser = userInfo
        // Collects user fields, then current-event fields, then previous-event fields; as a
        // HashMap it does not keep that insertion order when copied to JSON later.
        val params = HashMap<String, Any?>()
        localUser?.let {
            params.putAll(
                i.f(
                    mapOf(
                        "hashed_zuid" to it.hashedZuid,
                        "hashed_zoid" to it.hashedZoid,
                        "device_region" to it.deviceRegion,
                        "device_type" to it.deviceType,
                        "account_region" to it.accountRegion,
                        "store_region" to it.storeRegion,
                        "edition" to it.edition,
                        "is_internal" to it.isInternal
                    )
                )
            )
        }
        val currentEvent = LinkedHashMap<String, Any?>()
        // The identity cast is unconditional, so a value that is not an EventIdentity throws
        // ClassCastException and nothing is tracked.
        currentEvent["event_id"] = (current.c as EventIdentity).eventId
        // A null details value is allowed and only skips the detail fields below.
        val details: EventDetails? = current.u as EventDetails?
        details?.let {
            currentEvent += arrayOf(
                "status" to details.status.name,
                "network_mode" to when (details.networkStatus) {
                    1 -> "ONLINE"
                    2 -> "OFFLINE"
                    else -> throw NullPointerException()
                },
                "sub_event_name" to details.subEventName,
                "event_source" to details.eventSource,
                "event_mode" to details.eventMode,
                "action" to details.action,
                "module_name" to details.moduleName,
                "sub_module_name" to details.subModuleName,
                "sub_action" to details.subAction,
                "record_count" to details.recordCount,
                "attachment_size" to details.attachmentSize,
                "additional_data" to details.additionalData
            )
        }
        params.putAll(i.f(currentEvent))
        if (previous != null) {
            // With a previous event, its id and name are always added; its sub-event, module and
            // action are added only when it has details.
            val prevIdentity = previous.c as EventIdentity
            val prevId = prevIdentity.eventId
            val prevName = prevIdentity.eventName
            val prevParams = arrayOf(
                "previous_event_id" to prevId,
                "previous_event_name" to prevName,
            ).toMap(LinkedHashMap<String, Any?>())
            val previousEvent: EventDetails? = previous.u as EventDetails?
            previousEvent?.let {
                prevParams += arrayOf(
                    "previous_event_sub_event" to (previousEvent.subEventName),
                    "previous_event_module" to (previousEvent.moduleName),
                    "previous_event_action" to (previousEvent.action)
                )
            }
            params.putAll(i.f(prevParams))
        } else {
            // Without a previous event, a random 32-character hex id and fixed app-launch names
            // fill the previous_* keys, so every event carries them.
            val prevId = UUID.randomUUID().toString().replace("-", "")
            params.putAll(
                arrayOf(
                    "previous_event_id" to prevId,
                    "previous_event_name" to "CE_APP_LAUNCH",
                    "previous_event_action" to "APP_LAUNCHED",
                    "previous_event_sub_event" to "APP_DID_BECOME_ACTIVE"
                ).toMap(LinkedHashMap<String, Any?>())
            )
        }
        // Both casts throw ClassCastException for values that are not Strings.
        val action = current.v as String
        val category = current.w as String

        //INFO Sending Events to internal listener and applying Rate Us App's particular rating criteria
        val internalListener = ListenerRegistry.listeners
        // Runs only after the name checks below pass and after the properties are validated. The
        // body ignores the listener itself, so it runs once per registered listener. With two
        // listeners, a matching event is counted twice. With none, nothing is counted or shown.
        fun notifyListeners() {
            internalListener.forEach { _ ->
                val eventGroup = EventGroupInfo(category, action)
                // Counts and rating states are read and updated under one lock on
                // AppticsInAppRatings.lock.
                synchronized(AppticsInAppRatings.lock) {
                    val states = AppticsInAppRatings.criteria
                    // States are scanned by index in the collection's own order.
                    for (index in 0 until states.size()) {
                        val state = states.valueAt(index) as CriteriaInfo
                        // Only the first state whose eventCriteria contains this group counts the event and
                        // may trigger. The break stops scanning later states.
                        if (state.eventCriteria.containsKey(eventGroup)) {
                            val eventCounts = AppticsInAppRatings.eventsProgress
                            if (eventCounts.containsKey(eventGroup)) {
                                // A stored null count restarts at 1, like a missing entry; for
                                // example, a count of 2 for this group becomes 3.
                                val count = eventCounts.get(eventGroup)
                                eventCounts.put(eventGroup, if (count != null) count + 1 else 1)
                            } else {
                                eventCounts.put(eventGroup, 1)
                            }
                            // A triggerOnEvent state shows the dialog only when triggerEvents maps
                            // this group name to exactly this event name. A state without that
                            // flag tries to show it on every counted event.
                            if (state.triggerOnEvent) {
                                if (state.triggerEvents.containsKey(eventGroup.groupName) && state.triggerEvents[eventGroup.groupName] == eventGroup.eventName) {
                                    // Shows the rating dialog when a rule's criteria are met.
                                    com.zoho.apptics.core.a_2.h()
                                    com.zoho.apptics.core.a_2.h()
                                    AppticsInAppRatings.showDialogIfMet()
                                }
                            } else {
                                com.zoho.apptics.core.a_2.h()
                                com.zoho.apptics.core.a_2.h()
                                AppticsInAppRatings.showDialogIfMet()
                            }
                            break
                        }
                        // Reached only by states that do not count this group. Such a state can
                        // still show the dialog when it triggers on this exact group and event
                        // name, and the scan then goes on to later states.
                        if (state.triggerOnEvent && state.triggerEvents.containsKey(eventGroup.groupName) && state.triggerEvents[eventGroup.groupName] == eventGroup.eventName) {
                            com.zoho.apptics.core.a_2.h()
                            com.zoho.apptics.core.a_2.h()
                            AppticsInAppRatings.showDialogIfMet()
                        }
                    }
                }
                com.zoho.apptics.core.a_2.h()
            }
        }
        // org.json drops a key when it is put with a null value, so absent fields are left out and
        // do not count toward the limits below.
        val properties = JSONObject()
        for ((key, value) in params) {
            properties.put(key, value)
        }
        // Names starting with ap_ in any letter case are skipped. So are names failing the
        // pattern, which needs a leading letter followed by up to 99 letters, digits or
        // underscores, giving 1 to 100 characters. For example, Login_Click is recorded, while
        // 1login and AP_open are not.
        if (!action.startsWith("ap_", true) && !category.startsWith("ap_", true)) {
            val pattern = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]{0,99}$")
            if (pattern.matcher(action).matches() && pattern.matcher(category).matches()) {
                // Validate the custom properties against the engagement limits
                val customProperties: JSONObject?
                if (properties.length() != 0) {
                    val limits = AnalyticsRegistry.module.getEngagementMarker() as EngagementManager
                    val result: JSONObject
                    // The size check runs first, so an object over 7666 characters reports only
                    // the size code even if it also has more than 25 keys.
                    if (properties.toString().length > 7666) {
                        result = JSONObject()
                        result.put("isvalid", false)
                        val message = JSONObject()
                        message.put("code", JSONArray().put(limits.propertiesSizeErrorCode))
                        result.put("message", message)
                    } else if (properties.length() > 25) {
                        result = JSONObject()
                        result.put("isvalid", false)
                        val message = JSONObject()
                        message.put("code", JSONArray().put(limits.propertiesCountErrorCode))
                        result.put("message", message)
                    } else {
                        val data = JSONObject()
                        val dataTypes = JSONObject()
                        val errorCodes = ArrayList<Int>()
                        val invalidValueKeys = ArrayList<String>()
                        val invalidKeys = ArrayList<String>()
                        val keys = properties.keys()
                        while (keys.hasNext()) {
                            var key = keys.next()
                            val value = properties.get(key)
                            val keyMatches = Pattern.compile(limits.propertyKeyPattern).matcher(key).matches()
                            val valueLengthCode = limits.propertyValueLengthErrorCode
                            // Numbers and Booleans keep their type and have no length limit.
                            // Strings are length-checked. Anything else, such as a nested
                            // JSONObject or JSONArray, is stored as its string form and typed
                            // String.
                            val valueType = when (value) {
                                is Number -> "Number"
                                is Boolean -> "Boolean"
                                is String -> "String"
                                else -> "other"
                            }
                            // A key failing propertyKeyPattern always adds the key error code and
                            // is listed in invalidKeys, cut to its first 50 characters, and its
                            // value never goes into data. Only String or other values over 250
                            // characters also add the value-length code.
                            if (!keyMatches) {
                                invalidKeys.add(if (key.length > 50) key.substring(0, 50) else key)
                                if ((valueType == "String" || valueType == "other") && value.toString().length > 250) {
                                    if (key.length > 50) {
                                        key = key.substring(0, 50)
                                    }
                                    invalidValueKeys.add(key)
                                    errorCodes.add(valueLengthCode)
                                }
                                errorCodes.add(limits.propertyKeyErrorCode)
                            } else {
                                if (valueType == "other") {
                                    if (value.toString().length > 250) {
                                        invalidValueKeys.add(key)
                                        errorCodes.add(valueLengthCode)
                                    } else {
                                        data.put(key, value.toString())
                                        dataTypes.put(key, "String")
                                    }
                                } else if (valueType == "String" && value.toString().length > 250) {
                                    errorCodes.add(valueLengthCode)
                                    invalidValueKeys.add(key)
                                } else {
                                    data.put(key, value)
                                    dataTypes.put(key, valueType)
                                }
                            }
                        }
                        // Any error discards data. The result then carries isvalid false and a
                        // message with each code once, in first-seen order, plus the keys and
                        // valuekeys lists when they are non-empty.
                        if (errorCodes.size != 0) {
                            result = JSONObject()
                            result.put("isvalid", false)
                            val message = JSONObject()
                            val codes = JSONArray()
                            for (code in errorCodes.toSet()) {
                                codes.put(code)
                            }
                            message.put("code", codes)
                            if (invalidKeys.size != 0) {
                                val keysArray = JSONArray()
                                for (invalidKey in invalidKeys) {
                                    keysArray.put(invalidKey)
                                }
                                message.put("keys", keysArray)
                            }
                            if (invalidValueKeys.size != 0) {
                                val valueKeysArray = JSONArray()
                                for (valueKey in invalidValueKeys) {
                                    valueKeysArray.put(valueKey)
                                }
                                message.put("valuekeys", valueKeysArray)
                            }
                            result.put("message", message)
                        } else {
                            result = JSONObject()
                            result.put("data", data)
                            result.put("datatype", dataTypes)
                            result.put("isvalid", true)
                        }
                    }
                    result.toString()
                    com.zoho.apptics.core.a_2.h()
                    // The result is attached whether valid or not, so an invalid result still goes
                    // into the recorded event.
                    customProperties = result
                } else {
                    customProperties = null
                }
                notifyListeners()
                // The event takes category as its group name and action as its event name, is
                // stamped with the current wall-clock time and the holder's current screen, and is
                // handed to addEngagement.
                val holder = AnalyticsHolder.trackerHolder.value
                holder.apply {
                    val event = TrackedEvent(
                        groupName = category,
                        eventName = action,
                    )
                    event.customProperties = customProperties
                    event.startTime = System.currentTimeMillis()
                    event.sessionStartTime = com.zoho.apptics.core.m_2.k
                    event.screen = screenTracker.screen
                    event.networkStatus = com.zoho.apptics.core.a_2.f()
                    event.edge = com.zoho.apptics.core.a_2.a()
                    AnalyticsRegistry.module.addEngagement(event)
                    event.toString()
                    com.zoho.apptics.core.a_2.h()
                }
            } else {
                com.zoho.apptics.core.a_2.h()
            }
        } else {
            com.zoho.apptics.core.a_2.h()
        }
    }
}
