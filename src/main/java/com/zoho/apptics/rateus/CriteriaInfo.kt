package com.zoho.apptics.rateus

/**
 * One rate-us rule from the server: how many visits of each screen, hits of each event and
 * sessions of each length bucket (e.g. "31 - 60 Sec") the user must reach before the dialog shows.
 */
internal class CriteriaInfo(
    val criteriaId: Long,
    val screenCriteria: Map<String, Int>,
    val eventCriteria: Map<EventGroupInfo, Int>,
    val sessionCriteria: Map<String, Int>,
)
