package defaults

import android.view.Gravity
import app.model.IconUiModel
import app.model.TextStyle
import ui.model.AkSolidColor

/**
 * The list widgets' default UI models, which a caller's models are merged over. Colours are solid
 * grey values with a lighter variant for the night resources.
 */
object DefaultUIModels {
    private val secondaryColor = AkSolidColor(0xFF6B6B6B.toInt(), 0xFFB0B0B0.toInt())

    /** The icon of an empty list: 48 dp, grey. */
    val defaultIcon = IconUiModel(widthInDp = 48f, heightInDp = 48f, iconColor = secondaryColor)

    /** The text of an empty list: 16 sp, grey, centred. */
    val defaultText = TextStyle(textSize = 16f, textColor = secondaryColor, gravity = Gravity.CENTER)
}
