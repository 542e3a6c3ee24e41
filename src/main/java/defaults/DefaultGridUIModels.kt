package defaults

import android.view.Gravity
import app.model.IconUiModel
import app.model.TextStyle
import griditem.DetailUiModel
import griditem.GridPreviewUiModel
import griditem.GroupUiModel
import griditem.IconOnlyItemUIModel
import lansator.ui.model.GridGroupHolderUIModel
import lansator.ui.model.GridItemViewHolderUIModel
import lansator.ui.model.GridViewUIModel
import lansator.ui.model.MLGroupHeaderUIModel
import ui.model.AkSolidColor

/**
 * The defaults of a menu-list group shown as a grid, which a caller's models are merged over. A
 * selected cell shows its icon and text in the accent colour, so it stands apart from the others.
 */
object DefaultGridUIModels {
    private val accentColor = AkSolidColor(0xFF1565C0.toInt(), 0xFF90CAF9.toInt())
    private val selectedIcon = IconUiModel(widthInDp = 24f, heightInDp = 24f, iconColor = accentColor)
    private val selectedText = TextStyle(textSize = 14f, textColor = accentColor)

    /** A cell with its icon above its text, centred. */
    val defaultVerticalGroupUIModel = GroupUiModel(
        iconUIModel = DefaultUIModels.defaultIconUiModel,
        textStyle = DefaultUIModels.defaultTextStyle.copy(gravity = Gravity.CENTER, maxLines = 2),
        margin = 4,
        gravity = Gravity.CENTER
    )

    /** A cell with its icon before its text. */
    val defaultHorizontalGroupUIModel = GroupUiModel(
        iconUIModel = DefaultUIModels.defaultIconUiModel,
        textStyle = DefaultUIModels.defaultTextStyle.copy(maxLines = 1),
        margin = 8,
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    )

    val defaultVerticalSelectedGridPreviewUIModel = GridPreviewUiModel(icon = selectedIcon, textStyle = selectedText)
    val defaultHorizontalSelectedGridPreviewUIModel = GridPreviewUiModel(icon = selectedIcon, textStyle = selectedText)
    val defaultIconOnlyItemUIModel = IconOnlyItemUIModel(icon = DefaultUIModels.defaultIconUiModel)
    val defaultIconOnlySelectedItemUIModel = IconOnlyItemUIModel(icon = selectedIcon)
    val defaultTextOnlyItemUIModel = DetailUiModel(textStyle = DefaultUIModels.defaultTextStyle)
    val defaultTextOnlySelectedItemUIModel = DetailUiModel(textStyle = selectedText)

    /** Every kind of grid cell, plain and selected. */
    val defaultGridItemUIModel = GridItemViewHolderUIModel(
        verticalIconTextItemUIModel = defaultVerticalGroupUIModel,
        horizontalIconTextItemUIModel = defaultHorizontalGroupUIModel,
        iconOnlyItemUIModel = defaultIconOnlyItemUIModel,
        textOnlyItemUIModel = defaultTextOnlyItemUIModel,
        verticalSelectedIconTextItemUIModel = defaultVerticalSelectedGridPreviewUIModel,
        horizontalSelectedIconTextItemUIModel = defaultHorizontalSelectedGridPreviewUIModel,
        iconOnlyItemSelectedUIModel = defaultIconOnlySelectedItemUIModel,
        textOnlyItemSelectedUIModel = defaultTextOnlySelectedItemUIModel
    )

    /** The grid: cells of a fixed width with a minimum gap, spaced at the edges too. */
    val defaultGridViewUIModel = GridViewUIModel(
        background = null,
        marginInDp = null,
        paddingInDp = null,
        gridItemViewHolderUIModel = defaultGridItemUIModel,
        fixedGridItemWidthInDp = DefaultUIModels.defaultFixedGridItemWidthInDp,
        minimumPaddingBetweenItemsInDp = DefaultUIModels.defaultMinimumPaddingBetweenItemsInDp,
        includeSpaceInHorizontalEdges = true,
        includeSpaceInVerticalEdges = true,
        customSpacingBetweenRowsInDp = null
    )

    /** The group's header: its title, the list/grid switch and the expand/collapse icon. */
    val defaultHeaderUIModel = MLGroupHeaderUIModel(
        displayTextUIModel = DefaultUIModels.defaultTextStyle.copy(typefaceStyle = android.graphics.Typeface.BOLD),
        listGridIconUIModel = DefaultUIModels.defaultIconUiModel,
        expandCollapseIconUIModel = DefaultUIModels.defaultIconUiModel,
        background = null
    )

    /** The whole group: header, grid, footer and the divider under it. */
    val defaultGroupHolderUIModel = GridGroupHolderUIModel(
        background = null,
        headerUIModel = defaultHeaderUIModel,
        gridViewUIModel = defaultGridViewUIModel,
        footerUIModel = DefaultUIModels.defaultFooterUIModel,
        dividerUIModel = DefaultUIModels.defaultDividerUiModel,
        marginInDp = null
    )
}
