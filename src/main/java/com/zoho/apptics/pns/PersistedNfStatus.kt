/*
 * Value holder for a recorded notification-status sync. Equality and hashing cover all three
 * fields. toString produces the same JSON shape, with the type name, isDirty and nfId, that
 * syncNfStatus stores in preferences.
 */
package com.zoho.apptics.pns

import org.json.JSONObject

class PersistedNfStatus(
    val nfId: String,
    val type: PnsTrackingMode,
    val isDirty: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is PersistedNfStatus) {
            return this.nfId == other.nfId && this.type == other.type && this.isDirty == other.isDirty
        }
        return false
    }

    override fun hashCode(): Int {
        var result = nfId.hashCode()
        result = 31 * result + type.hashCode()
        // isDirty contributes 1 or 0 to the usual multiply-by-31 hash combination.
        result = 31 * result + if (isDirty) 1 else 0
        return result
    }

    override fun toString(): String {
        val json = JSONObject().apply {
            put("type", this@PersistedNfStatus.type.name)
            put("isDirty", this@PersistedNfStatus.isDirty)
            put("nfId",this@PersistedNfStatus.nfId)
        }
        return json.toString()
    }


}
