package ui.model

/** A filled background with rounded corners (radii in dp, see [RoundedSize]) and an optional stroke. */
data class BorderStyle(
    val backgroundColor: AkColor? = null,
    val cornerRadius: RoundedSize? = null,
    val stroke: StrokeConfig? = null
) : BackgroundUIModel()
