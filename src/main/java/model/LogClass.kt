package model

/** The class that wrote a debug-log entry; its name follows the flow in the entry. */
enum class LogClass {
    MAIN_ACTIVITY
}
