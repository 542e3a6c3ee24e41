/*
 * On event code 2, measures the session length since AppticsComponent.sessionStartTime and adds
 * one to its duration bucket in sessionsProgress when some criterion tracks that bucket. It then
 * saves the session, event and screen progress maps as one JSON string under "criteriaProgressed"
 * in preferences, replacing the earlier value. The counter update runs under
 * AppticsInAppRatings.lock, and the JSON is built from the same shared maps afterwards. Other
 * event codes are ignored.
 */
package com.zoho.apptics.rateus

import androidx.core.util.forEach
import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsUtils
import com.zoho.apptics.core.lifecycle.ActivityCodeListener
import org.json.JSONArray
import org.json.JSONObject

internal class CriteriaProgressSaver : ActivityCodeListener {

    override fun onEvent(event: Int) {
        when (event) {
            2 -> with(AppticsInAppRatings) {

                AppticsUtils.log()
                // Integer division truncates to whole seconds: 1999 ms gives 1 and the session is
                // skipped, while 2000 ms gives 2.
                val sessionDuration =
                    ((System.currentTimeMillis() - AppticsComponent.sessionStartTime) / 1000).toInt()

                synchronized(lock) {
                    // Sessions shorter than two seconds are not counted.
                    if (sessionDuration < 2) {
                        AppticsUtils.log()
                    } else {
                        // Example: a 45-second session falls in "31 - 60 Sec". The first label
                        // holds only 2 to 10 seconds, since shorter sessions never reach here.
                        val sessionRange = when (sessionDuration) {
                            in 2..10 -> "0 - 10 Sec"
                            in 11..30 -> "11 - 30 Sec"
                            in 31..60 -> "31 - 60 Sec"
                            in 61..180 -> "61 - 180 Sec"
                            else -> "181+ Sec"
                        }
                        // The bucket is raised once when any criterion tracks it, so two criteria
                        // sharing "0 - 10 Sec" add 1.
                        var tracked = false
                        // Only the values of the keyed criteria collection are checked; the keys
                        // are unused.
                        criteria.forEach { _, criteriaInfo ->
                            if (criteriaInfo.sessionCriteria.containsKey(sessionRange)) {
                                tracked = true
                            }
                        }
                        if (tracked) {
                            // A bucket seen for the first time starts at 1.
                            sessionsProgress[sessionRange] = sessionsProgress[sessionRange]?.plus(1) ?: 1
                        }
                    }
                }

                // Any exception while building or saving the JSON is logged, and no preference is
                // written.
                kotlin.runCatching {
                    val effectiveGroups = JSONObject()

                    val sessionGroups = JSONArray()
                    for ((duration, hitCount) in sessionsProgress) {
                        val durationGroup = JSONObject()
                        durationGroup.put("duration", duration)
                        durationGroup.put("hitcount", hitCount)
                        sessionGroups.put(durationGroup)
                    }

                    val eventGroups = JSONArray()
                    for (group in eventsProgress.keys) {
                        val groupObject = JSONObject()
                        groupObject.put("group", group.groupName)
                        groupObject.put("event", group.eventName)
                        // EventGroupInfo keys compare by both names, so each distinct group and
                        // event pair yields one entry.
                        groupObject.put("hitcount", eventsProgress[group])
                        eventGroups.put(groupObject)
                    }

                    val screenGroups = JSONArray()
                    for ((screen, hitCount) in screensProgress) {
                        val screenObject = JSONObject()
                        screenObject.put("screenname", screen)
                        screenObject.put("hitcount", hitCount)
                        screenGroups.put(screenObject)
                    }

                    // Empty categories are left out, so with no progress at all the stored string
                    // is an empty JSON object.
                    if (screenGroups.length() > 0) {
                        effectiveGroups.put("screen", screenGroups)
                    }

                    if (eventGroups.length() > 0) {
                        effectiveGroups.put("event", eventGroups)
                    }

                    if (sessionGroups.length() > 0) {
                        effectiveGroups.put("session", sessionGroups)
                    }

                    AppticsUtils.log()
                    // apply() writes to disk asynchronously, and the in-memory preferences see the
                    // new value at once.
                    preferences.edit()
                        .putString(
                            "criteriaProgressed", effectiveGroups.toString()
                        ).apply()
                }.onFailure {
                    AppticsUtils.log()
                }
            }
        }
    }
}
