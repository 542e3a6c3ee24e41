package calls.model

/** The kinds of call that the call lists draw an icon for, one icon each (AppInteractor.iconResId). */
enum class CallIconType {
    MISSED,
    BLOCKED,
    INCOMING_CONTACT,
    INCOMING_UNKNOWN,
    OUTGOING,
    VOICEMAIL,
    FORWARDED,
    CONFERENCE,
}
