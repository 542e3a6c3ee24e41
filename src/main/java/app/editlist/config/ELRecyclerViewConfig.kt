/*
 * Builds the default icons, colours, text styles and icon models for edit list rows and group
 * headers, and combines them into one GroupStyle. Colour values feed icon and text models, which
 * feed ItemStyle for rows and ElStyle for headers; both meet in defaultRecyclerViewUIModel.
 * Companion values initialise in declaration order, so each must come after everything it reads.
 */
package app.editlist.config

import android.text.TextUtils
import app.model.HorizontalDividerUiModel
import app.model.IconUiModel
import app.model.PaddingInDp
import app.model.TextStyle
import style.ElStyle
import style.GroupStyle
import style.GroupStyleBlock
import style.ItemColors
import style.ItemStyle
import style.ItemUiState
import ui.model.AKLColorRes
import ui.model.BorderStyle
import ui.model.Icon
import ui.model.RoundedSize

/**
 * The icon parameters default to the companion values; recyclerViewUIModel has no default, so
 * callers pass a GroupStyle, such as defaultRecyclerViewUIModel, or null.
 */
data class ELRecyclerViewConfig(
    val rearrangeAKLIcon: Icon? = defaultRearrangeAKLIcon,
    val checkBoxIconSelected: Icon? = defaultCheckBoxIconSelected,
    val checkBoxIconUnSelected: Icon? = defaultCheckBoxIconUnSelected,
    val groupHeaderIconExpanded: Icon = defaultGroupHeaderIconExpanded,
    val groupHeaderIconCollapsed: Icon = defaultGroupHeaderIconCollapsed,
    val recyclerViewUIModel: GroupStyle?,
) {

    companion object {
        /**
         * Drawable defaults for the row handle, both checkbox states and the header arrows;
         * expanded shows the up arrow and collapsed the down arrow.
         */
        val defaultRearrangeAKLIcon = Icon(R.drawable.ic_avd_r_icons_205)
        val defaultCheckBoxIconSelected = Icon(R.drawable.ic_avd_r_icons_206)
        val defaultCheckBoxIconUnSelected = Icon(R.drawable.ic_avd_r_icons_209)
        val defaultGroupHeaderIconExpanded = Icon(R.drawable.ic_arrow_up)
        val defaultGroupHeaderIconCollapsed = Icon(R.drawable.ic_arrow_down)
        private val accentColor = AKLColorRes(R.color.accent)
        private val headerColor = AKLColorRes(R.color.logo)
        private val iconColor = AKLColorRes(R.color.content)

        private val dividerColor = AKLColorRes(R.color.border)
        /**
         * Only the disabled content, border and container colours are set, all to the accent
         * colour; ElStyle receives this through colors.
         */
        private val itemColors = ItemColors(
            disabledContentColor = accentColor,
            disabledBorderColor = accentColor,
            disabledContainerColor = accentColor,
        )
        private val selectedColor = AKLColorRes(R.color.content)
        private val unselectedColor = AKLColorRes(R.color.primary)
        private val expandedColor = AKLColorRes(R.color.primary)
        private val groupDividerColor = AKLColorRes(R.color.border)
        private val textColor = AKLColorRes(R.color.primary)
        private val borderStyle = BorderStyle(
            backgroundColor = AKLColorRes(R.color.base),
            cornerRadius = RoundedSize(10f)
        )

        /**
         * All three row icons are 24 by 24 dp with 16 dp bottom and right padding: checkbox 8 left
         * and 6 top, start icon 6 left and 8 top, reorder 8 on both.
         */
        val defaultCheckBoxIcon = IconUiModel(
            widthInDp = 24f,
            heightInDp = 24f,
            iconColor = selectedColor,
            iconPaddingInDp = PaddingInDp(bottom = 16f, right = 16f, left = 8f, top = 6f)
        )

        val defaultStartIcon = IconUiModel(
            widthInDp = 24f,
            heightInDp = 24f,
            iconColor = unselectedColor,
            iconPaddingInDp = PaddingInDp(bottom = 16f, right = 16f, left = 6f, top = 8f)
        )

        val defaultReorderIcon = IconUiModel(
            widthInDp = 24f,
            heightInDp = 24f,
            iconColor = expandedColor,
            iconPaddingInDp = PaddingInDp(bottom = 16f, right = 16f, left = 8f, top = 8f)
        )

        /**
         * Row dividers and header dividers are separate objects that use the same border colour
         * resource.
         */
        val defaultDividerUiModel = HorizontalDividerUiModel(
            color = groupDividerColor
        )
        private val truncateAt = TextUtils.TruncateAt.END
        private val isSingleLine = true
        private val textPadding = PaddingInDp( bottom = 16f, right = 16f, left = 0f, top = 0f)
        /**
         * Row text is 16 sp on one line ending in an ellipsis, with no left or top padding;
         * scaleWithFontSize receives isSingleLine, which is true.
         */
        val defaultTextStyle = TextStyle(
            textSize = 16f,
            textColor = textColor,
            0,
            maxLines = 1,
            paddingInDp = textPadding,
            scaleWithFontSize = isSingleLine,
            null,
            ellipsize = truncateAt
        )
        /**
         * Unselected rows show accent-coloured text; selected rows use textStyleCopy, which equals
         * defaultTextStyle field by field.
         */
        val accentTextStyle = defaultTextStyle.copy(
            textColor = accentColor
        )
        val textStyleCopy = defaultTextStyle.copy()

        val headerPadding = PaddingInDp( bottom = 16f, right = 16f, left = 8f, top = 0f)
        /**
         * Header text matches row text except for the logo colour and the 8 dp left padding from
         * headerPadding.
         */
        val headerTextStyle = TextStyle(
            textSize = 16f,
            textColor = headerColor,
            0,
            maxLines = 1,
            paddingInDp = headerPadding,
            scaleWithFontSize = isSingleLine,
            null,
            ellipsize = truncateAt
        )

        val defaultIconUiModel = IconUiModel(
            widthInDp = 24f,
            heightInDp = 24f,
            iconColor = iconColor,
            iconPaddingInDp = PaddingInDp(bottom = 16f, right = 16f, left = 8f, top = 8f)
        )

        val groupDividerUi = HorizontalDividerUiModel(
            color = dividerColor
        )

        /**
         * When unselected, the checkbox, start icon and text all turn accent; when selected, the
         * checkbox takes the content colour and the start icon the primary colour held in
         * unselectedColor.
         */
        val defaultUnselectedState = ItemUiState(
            checkBoxIconColor = accentColor,
            startIconColor = accentColor,
            textStyle = accentTextStyle
        )
        val defaultSelectedState = ItemUiState(
            checkBoxIconColor = selectedColor,
            startIconColor = unselectedColor,
            textStyle = textStyleCopy
        )

        /**
         * A row uses defaultDividerUiModel above and below, has no highlight background, and sits
         * on the base colour with 10 dp rounded corners.
         */
        val defaultItemStyle = ItemStyle(
            checkBoxIcon = defaultCheckBoxIcon,
            startIcon = defaultStartIcon,
            textStyle = defaultTextStyle,
            reorderIcon = defaultReorderIcon,
            topDividerUiModel = defaultDividerUiModel,
            bottomDividerUiModel = defaultDividerUiModel,
            highlightBackground = null,
            background = borderStyle,
            selectedState = defaultSelectedState,
            unselectedState = defaultUnselectedState,
        )
        val defaultElStyle = ElStyle(
            textStyle = headerTextStyle,
            iconStyle = defaultIconUiModel,
            topDivider = groupDividerUi,
            bottomDivider = groupDividerUi,
            background = null,
            colors = itemColors
        )
        /**
         * Pads the list 8 dp at left and top, leaves right and bottom null, then pairs the row and
         * header styles.
         */
        val defaultRecyclerViewUIModel = GroupStyle(
            padding = PaddingInDp(bottom = null, right = null, left = 8f, top = 8f),
            block = GroupStyleBlock(
                itemStyle = defaultItemStyle,
                elStyle = defaultElStyle
            )
        )
    }
}
