package app.dialer

/**
 * Where the intent that opened the dialler came from, as AppUtils.dialSourceOf reads it from the
 * intent's action; MainActivity logs it beside the dialled number.
 */
sealed interface DialSource

enum class DialSourceType : DialSource {
    UNKNOWN,
    CALL,
    DIAL,
    TEL_VIEW,
}
