package model

/** The flow a debug-log entry belongs to; its name heads the entry. */
enum class LogThread {
    DIAL
}
