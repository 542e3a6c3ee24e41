package com.zoho.apptics.rateus

/**
 * One rate-us rule from the server: how many visits of each screen, hits of each event and
 * sessions of each length bucket (e.g. "31 - 60 Sec") the user must reach before the dialog shows.
 * A rule with [triggerOnEvent] set is checked when one of its [triggerEvents] (group name to event
 * name) is tracked, rather than as soon as a counted event arrives.
 */
internal class CriteriaInfo(
    val criteriaId: Long,
    val screenCriteria: Map<String, Int>,
    val eventCriteria: Map<EventGroupInfo, Int>,
    val sessionCriteria: Map<String, Int>,
    val triggerOnEvent: Boolean = false,
    val triggerEvents: Map<String, String> = emptyMap(),
)
