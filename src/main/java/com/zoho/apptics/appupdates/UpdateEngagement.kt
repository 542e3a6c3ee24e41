/*
 * Records one in-app update action as an engagement batch, serialised to JSON with the session
 * start, trigger time, update id and network fields.
 */
package com.zoho.apptics.appupdates

import com.zoho.apptics.core.engage.EngagementBatch
import org.json.JSONObject

/**
 * Engagement strategy for Update Module
 */
internal class UpdateEngagement(
    val action: String,
    val sessionStartTime: Long,
    val triggeredTime: Long = System.currentTimeMillis(),
    val updateId: String,
) : EngagementBatch {

    /**
     * If the creator never sets these fields, they are sent with these defaults.
     */
    var edge: String = ""

    var networkStatus: Int = -1

    override fun getRowId(): Int {
        return 5
    }

    override fun toJson(): JSONObject? {
        // A blank action produces no JSON, so size() reports 0 for it.
        if (action.isBlank()) {
            return null
        }

        val json = JSONObject()
        json.put("action", action)
        json.put("sessionstarttime", sessionStartTime)
        json.put("triggeredtime", triggeredTime)
        json.put("updateid", updateId)
        json.put("edge", edge)
        json.put("networkstatus", networkStatus)
        // Bandwidth is always sent as 0.
        json.put("networkbandwidth", 0)
        return json
    }

    override fun size(): Int {
        return toJson()?.toString()?.length ?: 0
    }
}
