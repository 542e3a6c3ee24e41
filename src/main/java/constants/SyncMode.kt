package constants

import app.analytics2.ActionInfo

/** What started a CRM metadata sync, reported as the sync event's source. */
enum class SyncMode : ActionInfo {
    /** The once-a-day sync at app start. */
    DAILY;

    override val value: String get() = name
}
