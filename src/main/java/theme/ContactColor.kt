package theme

/**
 * The ten avatar colours that a call's contact picture is given when the contact has no photo;
 * a call picks one of them by a hash.
 */
enum class ContactColor {
    RED,
    ORANGE,
    AMBER,
    GREEN,
    TEAL,
    CYAN,
    BLUE,
    INDIGO,
    PURPLE,
    PINK
}
