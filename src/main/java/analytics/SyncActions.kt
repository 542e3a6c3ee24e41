package analytics

import app.analytics2.ActionInfo

/** The outcome of a CRM metadata sync, reported as the sync event's status. */
enum class SyncActions(override val value: String) : ActionInfo {
    syncSuccess("SUCCESS"),
    syncFailed("FAILURE"),
}
