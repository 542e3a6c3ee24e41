/*
 * Wraps a number's JSON record and resolves its last call time: the JSON field is used first, then
 * a value stored in preferences, and otherwise -1. Each fallback path also logs its own event
 * code.
 */
package com.zoho.mobile.callerdetails.util;

import app.braralix.CallLogPrefs;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public final class CallTimeInfo {

	public final String number;
	public final JsonObject json;
	public final int durationOffset;
	public final long lastCallTime;

	public CallTimeInfo(String key, JsonObject json, int count, int offset) {
		Long storedTime;
		this.number = key;
		this.json = json;
		// Example: a count of 10 and an offset of 3 give a durationOffset of 7.
		this.durationOffset = count - offset;
		JsonElement element = json != null ? json.get("lastCallTime") : null;
		// An explicit JSON null is treated like a missing field, so it also falls back to
		// preferences.
		boolean isNull = element instanceof JsonNull;
		long time = -1;
		if (!isNull && element != null) {
			time = element.getAsLong();
		} else {
			// Fall back to the value kept in preferences
			if (CallLogPrefs.INSTANCE.preferencesFile().contains("lastCallTime")) {
				storedTime = Long.valueOf(CallLogPrefs.INSTANCE.preferencesFile().getLong("lastCallTime", 0));
			} else {
				storedTime = null;
			}
			if (storedTime != null) {
				CallerEventTracker.logCallLogEvent(25, null);
				time = storedTime.longValue();
			} else {
				CallerEventTracker.logCallLogEvent(26, null);
			}
		}
		this.lastCallTime = time;
	}
}
