package com.zoho.apptics.core.engage

import org.json.JSONObject

/**
 * The app's own event producers implement EngagementBatch under its short member names:
 * a() is the row id and b() the JSON.
 */
interface a_2 : EngagementBatch {
    fun a(): Int

    fun b(): JSONObject?

    override fun getRowId(): Int = a()

    override fun toJson(): JSONObject? = b()
}
