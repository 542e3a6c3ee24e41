package com.zoho.apptics.core.user

/**
 * One analytics event of the app, under the shrunk name its callers use: the app's EventTracker
 * fills it on dispatch, Tracker keeps the last one, and EventRecorder hands it with the one before
 * it to the analytics sink. c is the event's EventIdentity, u its EventDetails (or null), v the
 * event name and w its group.
 */
class B_2 {
    @JvmField
    var c: Any? = null

    @JvmField
    var u: Any? = null

    @JvmField
    var v: Any? = null

    @JvmField
    var w: Any? = null
}
