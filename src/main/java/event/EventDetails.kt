package event

import category.ModuleCategory

/** The fields of one analytics event, as EventTracker.buildEvent fills them. */
class EventDetails {
    var screen = ""
    var category = ModuleCategory.NOT_APPLICABLE
    /** 1 = connected, 2 = not connected or not checked. */
    var networkState = 2
    var action = ""
    var label = ""
    var item = ""
    var subItem = ""
    var detail = ""
    var extra = ""
    var value = 0
    var extraValue = ""
    var metadata = ""

    override fun toString(): String =
        "EventDetails(screen=$screen, category=$category, networkState=$networkState, action=$action, " +
            "label=$label, item=$item, subItem=$subItem, detail=$detail, extra=$extra, value=$value, " +
            "extraValue=$extraValue, metadata=$metadata)"
}
