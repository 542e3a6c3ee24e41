package com.zoho.apptics.rateus

import android.util.LongSparseArray
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * Takes the server's "rateus" rules, in the same shape the progress is saved in:
 * {"criteria": [{"criteriaid": 1, "screen": [{"screenname", "hitcount"}],
 * "event": [{"group", "event", "hitcount"}], "session": [{"duration", "hitcount"}],
 * "triggeronevent": true, "triggerevent": [{"group", "event"}]}]}.
 * A null value clears the rules. A rule without an id is numbered from 1, since 0 means "no rule".
 */
internal class RatingsCollector : FlowCollector<JSONObject?> {

    override suspend fun emit(value: JSONObject?) {
        val parsed = LongSparseArray<CriteriaInfo>()
        val criteriaArray = value?.optJSONArray("criteria")
        if (criteriaArray != null) {
            for (i in 0 until criteriaArray.length()) {
                val json = criteriaArray.optJSONObject(i) ?: continue
                val screens = HashMap<String, Int>()
                json.optJSONArray("screen")?.let { array ->
                    for (j in 0 until array.length()) {
                        val item = array.getJSONObject(j)
                        screens[item.getString("screenname")] = item.getInt("hitcount")
                    }
                }
                val events = HashMap<EventGroupInfo, Int>()
                json.optJSONArray("event")?.let { array ->
                    for (j in 0 until array.length()) {
                        val item = array.getJSONObject(j)
                        events[EventGroupInfo(item.getString("group"), item.getString("event"))] = item.getInt("hitcount")
                    }
                }
                val sessions = HashMap<String, Int>()
                json.optJSONArray("session")?.let { array ->
                    for (j in 0 until array.length()) {
                        val item = array.getJSONObject(j)
                        sessions[item.getString("duration")] = item.getInt("hitcount")
                    }
                }
                val triggers = HashMap<String, String>()
                json.optJSONArray("triggerevent")?.let { array ->
                    for (j in 0 until array.length()) {
                        val item = array.getJSONObject(j)
                        triggers[item.getString("group")] = item.getString("event")
                    }
                }
                val id = json.optLong("criteriaid", i + 1L)
                parsed.put(id, CriteriaInfo(id, screens, events, sessions, json.optBoolean("triggeronevent", false), triggers))
            }
        }
        AppticsInAppRatings.updateCriteria(parsed)
    }
}
