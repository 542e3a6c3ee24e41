/*
 * Records one screen visit as mutable timing, network, battery, orientation and edge fields, and
 * turns them into a JSONObject through b(). size() is the character length of that JSON text, and
 * a() returns a fixed 4.
 */
package app.analytics

import com.zoho.apptics.core.engage.a_2

import org.json.JSONObject

data class ScreenEvent(val screenName: String): a_2 {
    var startTime = 0L
    var endTime = 0L
    var sessionStartTime = 0L
    var networkStatus: Int = -1
    var serviceProvider: String = ""
    var orientation: Int = -1
    var batteryIn: Int = -1
    var batteryOut: Int = -1
    var edge: String = ""


    override fun a(): Int = 4
    /**
     * The JSON is rebuilt on every call, so the size always reflects the current field values.
     */
    override fun size(): Int = b().toString()?.length ?: 0

    override fun b(): JSONObject {
        val json = JSONObject()
        json.put("screen" , screenName)
        json.put("networkstatus", networkStatus)
        // Bandwidth is always written as 0, whatever the other fields hold.
        json.put("networkbandwidth", 0)
        json.put("serviceprovider", serviceProvider)
        json.put("orientation" , orientation)
        json.put("batteryin" , batteryIn)
        json.put("batteryout" , batteryOut)
        json.put("edge" , edge)
        json.put("starttime" , startTime)
        json.put("endtime" , endTime)
        json.put("sessionstarttime" , sessionStartTime)
        return json
    }

    override fun toString(): String = "Screen(screenName=$screenName)"
}
