package lookup

/**
 * What one caller-id lookup needs: CallStateReceiver.addCallerIdToWindowManager fills it and
 * CallerIdLookupTask reads it back, casting each value to the type it needs.
 */
class CallerIdLookupRequest {
    var receiver: Any? = null
    var context: Any? = null
    var phoneNumber: Any? = null
    var callType: Any? = null
    var view: Any? = null
    var handler: Any? = null
    var task: Any? = null
}
