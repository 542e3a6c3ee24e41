package ui.model

/** The outline of a [BorderStyle]; width in dp. */
data class StrokeConfig(
    val color: AkColor,
    val widthInDp: Float = 1f
)
