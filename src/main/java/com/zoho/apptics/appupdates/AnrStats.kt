package com.zoho.apptics.appupdates

/**
 * One update-prompt action that sendUpdateStats records as an update engagement, under the event
 * name the engagement's "action" carries.
 */
internal class AnrStats(val eventName: String)
