package style

import ui.model.AkColor

/** The colours of disabled group headers of the edit list. */
data class ItemColors(
    val disabledContentColor: AkColor? = null,
    val disabledBorderColor: AkColor? = null,
    val disabledContainerColor: AkColor? = null
)
