package theme

import androidx.compose.ui.graphics.Color

/**
 * The ten avatar colours that a call's contact picture is given when the contact has no photo;
 * a call picks one of them by a hash. Each has a shade for the light theme and a darker one for the
 * night theme, both dark enough for the white initial drawn on them; the shades are Compose's
 * packed colour values.
 */
enum class ContactColor(light: Long, dark: Long) {
    RED(0xFFE53935, 0xFFB71C1C),
    ORANGE(0xFFEF6C00, 0xFFBF360C),
    AMBER(0xFFFF8F00, 0xFFE65100),
    GREEN(0xFF43A047, 0xFF1B5E20),
    TEAL(0xFF00897B, 0xFF004D40),
    CYAN(0xFF00ACC1, 0xFF006064),
    BLUE(0xFF1E88E5, 0xFF0D47A1),
    INDIGO(0xFF3949AB, 0xFF1A237E),
    PURPLE(0xFF8E24AA, 0xFF4A148C),
    PINK(0xFFD81B60, 0xFF880E4F);

    val lightColor: Long = Color(light).value.toLong()
    val darkColor: Long = Color(dark).value.toLong()
}
