package ui.model

/** A colour value; darkColor, when given, is used while the night resources are active. */
data class AkSolidColor(
    val color: Int,
    val darkColor: Int? = null
) : AkColor()
