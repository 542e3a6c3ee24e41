package constants

/** Why a CRM sync runs: DAILY is the start-up sync once the last one is a day old. */
enum class SyncMode {
    DAILY
}
