/*
 * Key for eventsProgress; data-class equality compares groupName and eventName together.
 */
package com.zoho.apptics.rateus

internal data class EventGroupInfo(val groupName: String, val eventName: String)
