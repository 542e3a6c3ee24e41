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
 * The icons fall back to the companion defaults. recyclerViewUIModel has no default and may be
 * null.
 */
data class ELRecyclerViewConfig(
    val rearrangeAKLIcon: Icon? = defaultRearrangeAKLIcon,
    val checkBoxIconSelected: Icon? = defaultCheckBoxIconSelected,
    val checkBoxIconUnSelected: Icon? = defaultCheckBoxIconUnSelected,
    val groupHeaderIconExpanded: Icon = defaultGroupHeaderIconExpanded,
    val groupHeaderIconCollapsed: Icon = defaultGroupHeaderIconCollapsed,
    val recyclerViewUIModel: GroupStyle?,
) {

    /**
     * Companion values are initialised once, in declaration order. Each val must be declared after
     * the vals it reads, or it would see null during class initialisation.
     */
    companion object {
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
         * Every disabled colour uses the accent colour.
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
            borderColor = AKLColorRes(R.color.base),
            cornerRadii = RoundedSize(10f)
        )

        val checkBoxSelectedUi = IconUiModel(
            width = 24f,
            height = 24f,
            colors = selectedColor,
            paddingInDp = PaddingInDp(bottom = 16f, end = 16f, start = 8f, top = 6f)
        )

        val checkBoxUnselectedUi = IconUiModel(
            width = 24f,
            height = 24f,
            colors = unselectedColor,
            paddingInDp = PaddingInDp(bottom = 16f, end = 16f, start = 6f, top = 8f)
        )

        val groupHeaderExpandedUi = IconUiModel(
            width = 24f,
            height = 24f,
            colors = expandedColor,
            paddingInDp = PaddingInDp(bottom = 16f, end = 16f, start = 8f, top = 8f)
        )

        val dividerUi = HorizontalDividerUiModel(
            dividerColor = groupDividerColor
        )
        /**
         * Single line, truncated at the end. Both defaultTextStyle and headerTextStyle use this.
         */
        private val truncateAt = TextUtils.TruncateAt.END
        private val isSingleLine = true
        private val textPadding = PaddingInDp( bottom = 16f, end = 16f, start = 0f, top = 0f)
        /**
         * Named and unnamed arguments are mixed, so the unnamed 0 and null must stay in their
         * positions.
         */
        val defaultTextStyle = TextStyle(
            fontSizeInSp = 16f,
            colors = textColor,
            0,
            maxLines = 1,
            paddingInDp = textPadding,
            isSingleLine = isSingleLine,
            null,
            truncateAt = truncateAt
        )
        /**
         * copy keeps every other field of defaultTextStyle and changes only the colour.
         */
        val accentTextStyle = defaultTextStyle.copy(
            colors = accentColor
        )
        /**
         * An unchanged copy that is equal to defaultTextStyle under data-class equality.
         */
        val textStyleCopy = defaultTextStyle.copy()

        val headerPadding = PaddingInDp( bottom = 16f, end = 16f, start = 8f, top = 0f)
        /**
         * Same as defaultTextStyle except for the logo colour and 8dp start padding.
         */
        val headerTextStyle = TextStyle(
            fontSizeInSp = 16f,
            colors = headerColor,
            0,
            maxLines = 1,
            paddingInDp = headerPadding,
            isSingleLine = isSingleLine,
            null,
            truncateAt = truncateAt
        )

        val defaultIconUi = IconUiModel(
            width = 24f,
            height = 24f,
            colors = iconColor,
            paddingInDp = PaddingInDp(bottom = 16f, end = 16f, start = 8f, top = 8f)
        )

        val defaultDividerUi = HorizontalDividerUiModel(
            dividerColor = dividerColor
        )

        val itemUiState = ItemUiState(
            dragHandleIconColor = accentColor,
            deleteIconColor = accentColor,
            textStyle = accentTextStyle
        )
        val selectedItemUiState = ItemUiState(
            dragHandleIconColor = selectedColor,
            deleteIconColor = unselectedColor,
            textStyle = textStyleCopy
        )

        val itemStyle = ItemStyle(
            selectedAddIconUi = checkBoxSelectedUi,
            unSelectedAddIconUi = checkBoxUnselectedUi,
            calcDropdownTextStyle = defaultTextStyle,
            editListItemDeleteIconUi = groupHeaderExpandedUi,
            editListItemDragIconUi = dividerUi,
            editListItemItemIconUi = dividerUi,
            deletedAddIconUi = null,
            editListItemBorderStyle = borderStyle,
            disabledIndexItemUiState = selectedItemUiState,
            disabledItemUiState = itemUiState,
        )
        /**
         * The group header has no border style, while item borders use borderStyle.
         */
        val elStyle = ElStyle(
            groupHeaderTextStyle = headerTextStyle,
            groupHeaderIconUi = defaultIconUi,
            groupHeaderArrow = defaultDividerUi,
            groupHeaderIndicator = defaultDividerUi,
            groupHeaderBorderStyle = null,
            elColors = itemColors
        )
        val groupStyle = GroupStyle(
            paddingInDp = PaddingInDp(bottom = null, end = null, start = 8f, top = 8f),
            groupStyleBlock = GroupStyleBlock(
                itemConfig = itemStyle,
                groupConfig = elStyle
            )
        )
    }
}
