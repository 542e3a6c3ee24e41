package defaults

import android.view.Gravity
import app.model.HorizontalDividerUiModel
import app.model.IconUiModel
import app.model.TextStyle
import trailing.ActionButtonModel
import trailing.AkSwitchUIModel
import app.ui.listitem.MLUIModel
import footer.FooterUIModel
import app.model.PaddingInDp
import ui.model.AkSolidColor

/**
 * The list widgets' default UI models, which a caller's models are merged over. Colours are solid
 * grey values with a lighter variant for the night resources.
 */
object DefaultUIModels {
    private val primaryColor = AkSolidColor(0xFF212121.toInt(), 0xFFECECEC.toInt())
    private val secondaryColor = AkSolidColor(0xFF6B6B6B.toInt(), 0xFFB0B0B0.toInt())

    /** The text of a list row or grid cell: 14 sp, primary colour. */
    val defaultTextStyle = TextStyle(textSize = 14f, textColor = primaryColor)

    /** The icon of a list row or grid cell: 24 dp, grey. */
    val defaultIconUiModel = IconUiModel(widthInDp = 24f, heightInDp = 24f, iconColor = secondaryColor)

    /** The divider under a list row: 0.5 dp, light grey, full width. */
    val defaultDividerUiModel = HorizontalDividerUiModel(color = AkSolidColor(0xFFE0E0E0.toInt(), 0xFF3A3A3A.toInt()))

    /** A row's action buttons: the parts' own defaults below apply. */
    val defaultActionButtonModel = ActionButtonModel()

    /** The text button of a row's action buttons: 14 sp, primary colour, one line. */
    val firstButtonUIModel = TextStyle(textSize = 14f, textColor = primaryColor, maxLines = 1)

    /** The icon button of a row's action buttons: 24 dp, grey. */
    val secondButtonUIModel = IconUiModel(widthInDp = 24f, heightInDp = 24f, iconColor = secondaryColor)

    /** The icon of an empty list: 48 dp, grey. */
    val defaultIcon = IconUiModel(widthInDp = 48f, heightInDp = 48f, iconColor = secondaryColor)

    /** The text of an empty list: 16 sp, grey, centred. */
    val defaultText = TextStyle(textSize = 16f, textColor = secondaryColor, gravity = Gravity.CENTER)

    /** The trailing switch of a list row: no extra padding, centred. */
    val defaultSwitchUIModel = AkSwitchUIModel()

    /** The footer text of a menu-list group: 12 sp, grey, with some room around it. */
    val defaultFooterUIModel = FooterUIModel(
        textUIModel = TextStyle(textSize = 12f, textColor = secondaryColor),
        padding = PaddingInDp(16f, 16f, 8f, 8f)
    )

    /** The width of a menu-grid cell, in dp. */
    val defaultFixedGridItemWidthInDp = 88

    /** The smallest gap between two menu-grid cells, in dp. */
    val defaultMinimumPaddingBetweenItemsInDp = 8

    /** The menu list's rows: each kind takes the row defaults above where its model is merged. */
    val defaultModel = MLUIModel()
}
