package event

import category.ModuleCategory

/**
 * The fields of one analytics event, as EventTracker.buildEvent fills them and the analytics sink
 * (app.analytics3.EventTracker) sends them.
 */
class EventDetails {
    var subEventName = ""
    var status = ModuleCategory.NOT_APPLICABLE
    /** 1 = connected, 2 = not connected or not checked. */
    var networkStatus = 2
    var eventSource = ""
    var eventMode = ""
    var action = ""
    var moduleName = ""
    var subModuleName = ""
    var subAction = ""
    var recordCount = 0
    var attachmentSize = ""
    var additionalData = ""

    override fun toString(): String =
        "EventDetails(subEventName=$subEventName, status=$status, networkStatus=$networkStatus, " +
            "eventSource=$eventSource, eventMode=$eventMode, action=$action, moduleName=$moduleName, " +
            "subModuleName=$subModuleName, subAction=$subAction, recordCount=$recordCount, " +
            "attachmentSize=$attachmentSize, additionalData=$additionalData)"
}
