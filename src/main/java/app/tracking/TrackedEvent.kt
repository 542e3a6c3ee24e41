/*
 * Records a named, grouped event and turns it into JSON through the a_2 interface. The mutable
 * timing, screen, network and property fields are read each time b() or size() runs.
 */
package app.tracking

import com.zoho.apptics.core.engage.a_2
import org.json.JSONObject

internal class TrackedEvent(val eventName: String, val groupName: String) : a_2 {

    var startTime: Long = 0

    var sessionStartTime: Long = 0

    var customProperties: JSONObject? = null

    var screen = ""

    var networkStatus = -1

    var edge = ""

    override fun a(): Int {
        return 2
    }

    override fun size(): Int {
        // The size is the character length of a newly built JSON string, so it is recomputed on
        // each call and follows any field change.
        return b().toString().length
    }

    override fun b(): JSONObject {
        return JSONObject().apply {
            put("event", eventName)
            put("group", groupName)
            put("screen", screen)
            put("starttime", startTime)
            // End time and bandwidth are always written as 0, and customproperties is added only
            // when set.
            put("endtime", 0L)
            put("sessionstarttime", sessionStartTime)
            put("networkstatus", networkStatus)
            put("networkbandwidth", 0)
            put("edge", edge)
            customProperties?.let { put("customproperties", it) }
        }
    }

    override fun toString(): String {
        return "Event(eventName=$eventName, groupName=$groupName)"
    }

    /**
     * Only name and group take part in equality, so events with different times or screens still
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackedEvent) return false
        if (eventName != other.eventName) return false
        if (groupName != other.groupName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = eventName.hashCode()
        result = 31 * result + groupName.hashCode()
        return result
    }
}
