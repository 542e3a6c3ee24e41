package analytics

import app.analytics2.EventTracker

/** Fills an event's details in the static form some callers use; see EventTracker.updateEvent. */
object EventFormatter {
    @JvmStatic
    fun fillDetails(
        event: EventTracker,
        screen: String?,
        categoryName: String?,
        action: String?,
        label: String?,
        item: String?,
        subItem: String?,
        detail: String?,
        extra: String?
    ) = event.updateEvent(screen, categoryName, action, label, item, subItem, detail, extra)
}
