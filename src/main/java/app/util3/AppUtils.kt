/*
 * Overlays one UI style model on another, field by field, and adds helpers for dial intents,
 * file-type icons, Compose views and a default typeface. The merges nest: mergeFrame reaches grid
 * and list group holders, which reach grid views or list views, which reach grid items or the
 * MLUIModel row variants, which end in text, icon, padding, margin, divider, button and switch
 * merges. A set update field wins, an unset one keeps base, and two set nested models merge
 * recursively. State lives in the companion: interactor must be assigned before
 * applyDefaultTypeface takes effect.
 */
@file:Suppress("UNCHECKED_CAST")

package app.util3

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.z1_2
import com.zoho.mobile.callerdetails.ui.compose.ContentWrapper
import com.zoho.zcaller.interactor.AppInteractor
import app.model.HorizontalDividerUiModel
import app.model.IconUiModel
import app.model.MarginInDp
import app.model.PaddingInDp
import app.model.SearchViewUiModel
import app.model.TextStyle
import app.model.item.ItemHeaderStyle
import style.ItemStyle
import style.ItemUiState
import app.dialer.DialSource
import app.dialer.DialSourceType
import footer.FooterUIModel
import ui.list.RecyclerViewUIModel
import trailing.ActionButtonModel
import trailing.AkSwitchUIModel
import ui.component.ListGroupHolderUIModel
import ui.component.ListViewUIModel
import lansator.ui.model.GridGroupHolderUIModel
import lansator.ui.model.GridItemViewHolderUIModel
import lansator.ui.model.GridViewUIModel
import lansator.ui.model.GroupHeaderUIModel
import griditem.DetailUiModel
import griditem.GridPreviewUiModel
import griditem.IconOnlyItemUIModel
import lansator.ui.item.IconTextItemUIModel
import app.ui.listitem.MLDualTextItemUIModel
import app.ui.listitem.MLDualTextWithButtonItemUIModel
import app.ui.listitem.MLDualTextWithSwitchItemUIModel
import app.ui.listitem.MLIconDualTextItemUIModel
import app.ui.listitem.MLIconDualTextWithButtonItemUIModel
import app.ui.listitem.MLIconDualTextWithSwitchItemUIModel
import itemmodels.MLIconTextItemUIModel
import itemmodels.MLIconTextWithButtonItemUIModel
import app.ui.listitem.MLIconTextWithSwitchItemUIModel
import app.ui.listitem.MLTextItemUIModel
import app.ui.listitem.MLTextWithButtonItemUIModel
import app.ui.listitem.MLTextWithSwitchItemUIModel
import app.ui.listitem.MLUIModel
import app.ui.model.MLDualTextItemSelectedUIModel
import app.ui.model.MLDualTextWithButtonItemSelectedUIModel
import app.ui.model.MLDualTextWithSwitchItemSelectedUIModel
import app.ui.model.MLIconDualTextItemSelectedUIModel
import app.ui.model.MLIconDualTextWithButtonItemSelectedUIModel
import app.ui.model.MLIconDualTextWithSwitchItemSelectedUIModel
import app.ui.model.MLIconTextItemSelectedUIModel
import app.ui.model.MLIconTextWithButtonItemSelectedUIModel
import app.ui.model.MLIconTextWithSwitchItemSelectedUIModel
import app.ui.model.MLTextItemSelectedUIModel
import app.ui.model.MLTextWithButtonItemSelectedUIModel
import app.ui.model.MLTextWithSwitchItemSelectedUIModel
import java.util.Locale

/**
 * Abstract and holding nothing outside its companion, so callers reach these helpers as
 * AppUtils.name(...) without creating an instance.
 */
abstract class AppUtils {


    /**
     * Members here behave as process-wide statics, so the two vars below are shared by every
     * caller in the process, and the merge functions keep no state between calls.
     */
    companion object{
        /**
         * lateinit, so reading it before assignment throws UninitializedPropertyAccessException;
         * applyDefaultTypeface catches that case. Assign it during app setup, before text views
         * are styled.
         */
        lateinit var interactor: AppInteractor
        /**
         * Nullable process-wide context; code that reads it has to handle the case where nothing
         * has been assigned yet.
         */
        var context: Context? = null


        /**
         * Overlays updates on base for icon options. Example: base 24 by 24 dp with a tint, and
         * updates carrying only widthInDp 32, gives 32 by 24 dp with the base tint.
         */
        fun mergeImageOptions(
            base: IconUiModel,
            updates: IconUiModel
        ): IconUiModel {

            // Width and height are taken independently, so an update can change one dimension and
            // keep the other from base.
            val widthInDp = updates.widthInDp ?: base.widthInDp
            val heightInDp = updates.heightInDp ?: base.heightInDp

            val iconColor = updates.iconColor ?: base.iconColor

            // Nested models follow a four-way rule used throughout this file. If both are set they
            // merge side by side through mergePadding. If only updates is set it is taken as is,
            // if only base is set it is kept, and if neither is set the result is null. Example:
            // base padding left 8 and top 4, with updates left 12, gives left 12 and top 4.
            val iconPaddingInDp =
                updates.iconPaddingInDp?.let { u ->
                    base.iconPaddingInDp?.let { mergePadding(it, u) } ?: u
                } ?: base.iconPaddingInDp

            val scaleType = updates.scaleType ?: base.scaleType

            // A new instance is built from the merged values, so neither input object is changed
            // by the merge.
            return IconUiModel(
                widthInDp = widthInDp,
                heightInDp = heightInDp,
                iconColor = iconColor,
                iconPaddingInDp = iconPaddingInDp,
                scaleType = scaleType,
            )
        }

        /**
         * Margins merge side by side. A side can be overridden but never cleared, because a null
         * side in updates means keep base. Example: base left 16 and top 8, with updates top 0,
         * gives left 16 and top 0, since 0 is a set value.
         */
        fun mergeInsets(base: MarginInDp, updates: MarginInDp): MarginInDp {
            val left = updates.left ?: base.left
            val right = updates.right ?: base.right
            val top = updates.top ?: base.top
            val bottom = updates.bottom ?: base.bottom

            // The sides are passed positionally as left, right, top, bottom, so this order has to
            // match the MarginInDp constructor.
            return MarginInDp(left, right, top, bottom)
        }

        /**
         * Applies the same side-by-side rule as mergeInsets, but to PaddingInDp. Named arguments
         * below keep the four sides from being swapped if the constructor order changes.
         */
        fun mergePadding(base: PaddingInDp, updates: PaddingInDp): PaddingInDp {
            val left = updates.left ?: base.left
            val right = updates.right ?: base.right
            val top = updates.top ?: base.top
            val bottom = updates.bottom ?: base.bottom
            return PaddingInDp(
                left = left,
                right = right,
                top = top,
                bottom = bottom,
            )
        }

        /**
         * Search bar style. Hint color, background and the three margin values are replaced one by
         * one. The text style merges recursively through mergeTextStyle, and the search and clear
         * icons through mergeImageOptions.
         */
        fun mergeSearchViewUiModel(base: SearchViewUiModel, updates: SearchViewUiModel): SearchViewUiModel {
            return SearchViewUiModel(
                searchHintTextColor = updates.searchHintTextColor ?: base.searchHintTextColor,
                searchTextUIModel = updates.searchTextUIModel?.let { u -> base.searchTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.searchTextUIModel,
                searchIconUIModel = updates.searchIconUIModel?.let { u -> base.searchIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.searchIconUIModel,
                clearSearchIconUIModel = updates.clearSearchIconUIModel?.let { u -> base.clearSearchIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.clearSearchIconUIModel,
                background = updates.background ?: base.background,
                marginTopInDp = updates.marginTopInDp ?: base.marginTopInDp,
                marginStartInDp = updates.marginStartInDp ?: base.marginStartInDp,
                marginEndInDp = updates.marginEndInDp ?: base.marginEndInDp
            )
        }

        /**
         * The text merge of the merge package: each field the updates set wins, padding merges by
         * side.
         */
        fun mergeTextStyle(base: TextStyle, updates: TextStyle): TextStyle {
            // The nested text styles of the other merges in this file reach merge.mergeTextStyle
            // through this wrapper, so a change to text merging made there affects every row,
            // header, footer and search model merged here.
            return merge.mergeTextStyle(base, updates)
        }

        /**
         * Header merge. Text and icon merge recursively, and both dividers go through
         * mergeSpacing. Background and colors are replaced as whole values when updates sets them.
         */
        fun mergeItemHeaderStyle(base: ItemHeaderStyle, updates: ItemHeaderStyle): ItemHeaderStyle {
            // Example: base with a top divider of size 1 and updates with a top divider carrying
            // only a color gives a divider of size 1 in the new color, because mergeSpacing keeps
            // the base size.
            return ItemHeaderStyle(
                textStyle = updates.textStyle?.let { u -> base.textStyle?.let { mergeTextStyle(it, u) } ?: u } ?: base.textStyle,
                iconStyle = updates.iconStyle?.let { u -> base.iconStyle?.let { mergeImageOptions(it, u) } ?: u } ?: base.iconStyle,
                topDivider = updates.topDivider?.let { u -> base.topDivider?.let { mergeSpacing(it, u) } ?: u } ?: base.topDivider,
                bottomDivider = updates.bottomDivider?.let { u -> base.bottomDivider?.let { mergeSpacing(it, u) } ?: u } ?: base.bottomDivider,
                background = updates.background ?: base.background,
                colors = updates.colors ?: base.colors
            )
        }

        /**
         * Overlays an ItemUiState. The two icon colors, the background color, the background and
         * alpha are replaced when set in updates, and the text style merges recursively.
         */
        fun mergeTextDecor(base: ItemUiState, updates: ItemUiState): ItemUiState {
            val checkBoxIconColor = updates.checkBoxIconColor ?: base.checkBoxIconColor
            val startIconColor = updates.startIconColor ?: base.startIconColor
            // The text style uses the same four-way rule as the other nested models. An update
            // that sets only the text color keeps the base font settings, within what
            // merge.mergeTextStyle carries over.
            val textStyle = updates.textStyle?.let { u ->
                base.textStyle?.let { mergeTextStyle(it, u) } ?: u
            } ?: base.textStyle
            val backgroundColor = updates.backgroundColor ?: base.backgroundColor
            val background = updates.background ?: base.background
            // Alpha follows the set-or-keep rule, so a base alpha stays when updates leaves alpha
            // null.
            val alpha = updates.alpha ?: base.alpha
            // Arguments are positional, so their order has to follow the ItemUiState constructor.
            // Swapping two parameters of the same type there would move values between fields
            // without a compile error.
            return ItemUiState(checkBoxIconColor, startIconColor, textStyle, backgroundColor, background, alpha)
        }


        fun mergeTextStyleFull(base: ItemStyle, updates: ItemStyle): ItemStyle {
            // Hands the whole ItemStyle overlay to merge.mergeTextStyleFull and looks at no field
            // here.
            return merge.mergeTextStyleFull(base, updates)
        }

        /**
         * Sets Typeface.DEFAULT on the view, but only once interactor has been assigned.
         */
        fun applyDefaultTypeface(view: TextView) {
            try {
                // Fails while the interactor has not been set up
                interactor.javaClass
                // This line is reached only when the interactor read succeeded. Otherwise the view
                // keeps whatever typeface it already had.
                val typeface = Typeface.DEFAULT
                view.typeface = typeface
            } catch (e: Exception) {
                // Swallows the failure after printing its stack trace, so callers get no signal
                // that the typeface was skipped.
                e.printStackTrace()
            }
        }

        /**
         * Footer merge. Background is replaced, margin merges through mergeInsets, padding through
         * mergePadding and the text through mergeTextStyle. The same footer merge serves both grid
         * and list group holders.
         */
        fun mergeFooterUIModel(base: FooterUIModel, updates: FooterUIModel): FooterUIModel {
            return FooterUIModel(
                background = updates.background ?: base.background,
                margin = updates.margin?.let { u -> base.margin?.let { mergeInsets(it, u) } ?: u } ?: base.margin,
                padding = updates.padding?.let { u -> base.padding?.let { mergePadding(it, u) } ?: u } ?: base.padding,
                textUIModel = updates.textUIModel?.let { u -> base.textUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.textUIModel
            )
        }

        /**
         * Returns true for three shapes of intent: the OPEN_DIAL_SCREEN extra set to true, the
         * DIAL action, or the VIEW action with a tel URI. A null intent gives false.
         */
        fun isDialIntent(intent: Intent?): Boolean {
            if (intent == null) {
                return false
            }
            // The extra and the DIAL action each lead straight to true before the data URI is
            // looked at. Example: a DIAL intent with no data returns true.
            if (!intent.getBooleanExtra("OPEN_DIAL_SCREEN", false) &&
                intent.action != "android.intent.action.DIAL"
            ) {
                // Any other action, including CALL, returns false here unless the extra was set.
                if (intent.action != "android.intent.action.VIEW") {
                    return false
                }
                val data = intent.data
                // A VIEW intent with no data gives a null scheme, which also fails this test.
                // Example: a VIEW intent for a web page returns false, while a VIEW intent for
                // tel:12345 passes.
                if (data?.scheme != "tel") {
                    return false
                }
            }
            // Also reached straight from the first check, so an intent carrying OPEN_DIAL_SCREEN
            // true counts as a dial intent whatever its action or data.
            return true
        }

        /**
         * Top of the merge tree. It combines a list screen's frame with its grid group holders
         * through mergeSection, its list group holders through mergeListGroupHolder, its row
         * models through mergeSegment, and an extra bottom margin through mergeInsets.
         */
        fun mergeFrame(base: RecyclerViewUIModel, updates: RecyclerViewUIModel): RecyclerViewUIModel {
            // Arguments are positional. If the constructor's parameters are reordered, values of
            // matching types would land in the wrong slots without a compile error, so keep this
            // list in step with RecyclerViewUIModel.
            return RecyclerViewUIModel(
                updates.background ?: base.background,
                updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                updates.clipToPadding ?: base.clipToPadding,
                updates.groupHolderUIModel?.let { u -> base.groupHolderUIModel?.let { mergeSection(it, u) } ?: u } ?: base.groupHolderUIModel,
                updates.listItemUIModel?.let { u -> base.listItemUIModel?.let { mergeListGroupHolder(it, u) } ?: u } ?: base.listItemUIModel,
                updates.mlUIModel?.let { u -> base.mlUIModel?.let { mergeSegment(it, u) } ?: u } ?: base.mlUIModel,
                updates.bottomMarginInDp?.let { u -> base.bottomMarginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.bottomMarginInDp,
                null
            )
        }

        /**
         * Grid group holder. The header goes through mergeListStyle, the grid through mergeBlock,
         * the footer through mergeFooterUIModel, the divider through mergeSpacing and the margin
         * through mergeInsets. Background is replaced when set.
         */
        fun mergeSection(base: GridGroupHolderUIModel, updates: GridGroupHolderUIModel): GridGroupHolderUIModel {
            return GridGroupHolderUIModel(
                background = updates.background ?: base.background,
                headerUIModel = updates.headerUIModel?.let { u -> base.headerUIModel?.let { mergeListStyle(it, u) } ?: u } ?: base.headerUIModel,
                gridViewUIModel = updates.gridViewUIModel?.let { u -> base.gridViewUIModel?.let { mergeBlock(it, u) } ?: u } ?: base.gridViewUIModel,
                footerUIModel = updates.footerUIModel?.let { u -> base.footerUIModel?.let { mergeFooterUIModel(it, u) } ?: u } ?: base.footerUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp
            )
        }

        /**
         * Grid item holder with eight slots. Vertical and horizontal icon-text items share
         * mergeGridIconTextItem, and their selected forms share mergeSlot. The icon-only and
         * text-only items use the same merge, mergeRow or mergeDetail, whether selected or not.
         */
        fun mergeDocument(base: GridItemViewHolderUIModel, updates: GridItemViewHolderUIModel): GridItemViewHolderUIModel {
            return GridItemViewHolderUIModel(
                verticalIconTextItemUIModel = updates.verticalIconTextItemUIModel?.let { u -> base.verticalIconTextItemUIModel?.let { mergeGridIconTextItem(it, u) } ?: u } ?: base.verticalIconTextItemUIModel,
                horizontalIconTextItemUIModel = updates.horizontalIconTextItemUIModel?.let { u -> base.horizontalIconTextItemUIModel?.let { mergeGridIconTextItem(it, u) } ?: u } ?: base.horizontalIconTextItemUIModel,
                iconOnlyItemUIModel = updates.iconOnlyItemUIModel?.let { u -> base.iconOnlyItemUIModel?.let { mergeRow(it, u) } ?: u } ?: base.iconOnlyItemUIModel,
                textOnlyItemUIModel = updates.textOnlyItemUIModel?.let { u -> base.textOnlyItemUIModel?.let { mergeDetail(it, u) } ?: u } ?: base.textOnlyItemUIModel,
                verticalSelectedIconTextItemUIModel = updates.verticalSelectedIconTextItemUIModel?.let { u -> base.verticalSelectedIconTextItemUIModel?.let { mergeSlot(it, u) } ?: u } ?: base.verticalSelectedIconTextItemUIModel,
                horizontalSelectedIconTextItemUIModel = updates.horizontalSelectedIconTextItemUIModel?.let { u -> base.horizontalSelectedIconTextItemUIModel?.let { mergeSlot(it, u) } ?: u } ?: base.horizontalSelectedIconTextItemUIModel,
                iconOnlyItemSelectedUIModel = updates.iconOnlyItemSelectedUIModel?.let { u -> base.iconOnlyItemSelectedUIModel?.let { mergeRow(it, u) } ?: u } ?: base.iconOnlyItemSelectedUIModel,
                textOnlyItemSelectedUIModel = updates.textOnlyItemSelectedUIModel?.let { u -> base.textOnlyItemSelectedUIModel?.let { mergeDetail(it, u) } ?: u } ?: base.textOnlyItemSelectedUIModel
            )
        }

        /**
         * Grid view. The spacing scalars (fixed item width, minimum gap, the two edge flags and
         * row spacing) are replaced one by one. Example: updates setting only
         * minimumPaddingBetweenItemsInDp to 8 keeps the base item width and edge flags.
         */
        fun mergeBlock(base: GridViewUIModel, updates: GridViewUIModel): GridViewUIModel {
            // The edge flags are nullable, so false in updates overrides a base true, while null
            // keeps base.
            return GridViewUIModel(
                background = updates.background ?: base.background,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                paddingInDp = updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                gridItemViewHolderUIModel = updates.gridItemViewHolderUIModel?.let { u -> base.gridItemViewHolderUIModel?.let { mergeDocument(it, u) } ?: u } ?: base.gridItemViewHolderUIModel,
                fixedGridItemWidthInDp = updates.fixedGridItemWidthInDp ?: base.fixedGridItemWidthInDp,
                minimumPaddingBetweenItemsInDp = updates.minimumPaddingBetweenItemsInDp ?: base.minimumPaddingBetweenItemsInDp,
                includeSpaceInHorizontalEdges = updates.includeSpaceInHorizontalEdges ?: base.includeSpaceInHorizontalEdges,
                includeSpaceInVerticalEdges = updates.includeSpaceInVerticalEdges ?: base.includeSpaceInVerticalEdges,
                customSpacingBetweenRowsInDp = updates.customSpacingBetweenRowsInDp ?: base.customSpacingBetweenRowsInDp
            )
        }

        /**
         * Group header merge, reached from both mergeSection and mergeListGroupHolder. Display
         * text merges through mergeTextStyle, and the list-grid and expand-collapse icons each
         * merge through mergeImageOptions.
         */
        fun mergeListStyle(base: GroupHeaderUIModel, updates: GroupHeaderUIModel): GroupHeaderUIModel {
            return GroupHeaderUIModel(
                displayTextUIModel = updates.displayTextUIModel?.let { u -> base.displayTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.displayTextUIModel,
                listGridIconUIModel = updates.listGridIconUIModel?.let { u -> base.listGridIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.listGridIconUIModel,
                expandCollapseIconUIModel = updates.expandCollapseIconUIModel?.let { u -> base.expandCollapseIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.expandCollapseIconUIModel,
                background = updates.background ?: base.background
            )
        }

        /**
         * Selected grid icon-text item. Background is replaced, while icon and text style merge
         * recursively by the four-way rule.
         */
        fun mergeSlot(base: GridPreviewUiModel, updates: GridPreviewUiModel): GridPreviewUiModel {
            return GridPreviewUiModel(
                background = updates.background ?: base.background,
                icon = updates.icon?.let { u -> base.icon?.let { mergeImageOptions(it, u) } ?: u } ?: base.icon,
                textStyle = updates.textStyle?.let { u -> base.textStyle?.let { mergeTextStyle(it, u) } ?: u } ?: base.textStyle
            )
        }

        /**
         * Grid icon-text item. Icon and text style merge recursively, but margin and gravity are
         * replaced as whole values. An update that sets a margin therefore drops every side of the
         * base margin, unlike the mergeInsets-based margins elsewhere.
         */
        fun mergeGridIconTextItem(base: IconTextItemUIModel, updates: IconTextItemUIModel): IconTextItemUIModel {
            return IconTextItemUIModel(
                background = updates.background ?: base.background,
                margin = updates.margin ?: base.margin,
                iconUIModel = updates.iconUIModel?.let { u -> base.iconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.iconUIModel,
                textStyle = updates.textStyle?.let { u -> base.textStyle?.let { mergeTextStyle(it, u) } ?: u } ?: base.textStyle,
                gravity = updates.gravity ?: base.gravity
            )
        }

        /**
         * Icon-only grid item, used for both its selected and unselected slots in mergeDocument.
         * Background is replaced and the icon merges through mergeImageOptions.
         */
        fun mergeRow(base: IconOnlyItemUIModel, updates: IconOnlyItemUIModel): IconOnlyItemUIModel {
            return IconOnlyItemUIModel(
                background = updates.background ?: base.background,
                icon = updates.icon?.let { u -> base.icon?.let { mergeImageOptions(it, u) } ?: u } ?: base.icon
            )
        }

        /**
         * Text-only grid item, used for both its selected and unselected slots. Background is
         * replaced and the text style merges through mergeTextStyle.
         */
        fun mergeDetail(base: DetailUiModel, updates: DetailUiModel): DetailUiModel {
            return DetailUiModel(
                background = updates.background ?: base.background,
                textStyle = updates.textStyle?.let { u -> base.textStyle?.let { mergeTextStyle(it, u) } ?: u } ?: base.textStyle
            )
        }

        /**
         * The action-button merge of the merge package.
         */
        fun mergeSurface(base: ActionButtonModel, updates: ActionButtonModel): ActionButtonModel {
            // Reached from each row and selected-row merge that has a trailingActionButtonUIModel,
            // so a change in merge.mergeSurface reaches all of them.
            return merge.mergeSurface(base, updates)
        }

        /**
         * status 0 means unset. Any non-zero value in updates replaces the base value.
         */
        fun mergeCard(base: AkSwitchUIModel, updates: AkSwitchUIModel): AkSwitchUIModel {
            // Example: base status 2 with updates status 0 keeps 2, while updates status 1 gives
            // 1. Padding follows the four-way rule through mergePadding.
            return AkSwitchUIModel(
                status = if (updates.status != 0) updates.status else base.status,
                padding = updates.padding?.let { u -> base.padding?.let { mergePadding(it, u) } ?: u } ?: base.padding
            )
        }

        /**
         * List group holder, parallel to mergeSection. It swaps the grid view for a list view
         * merged through mergeListView and shares the header, footer, divider and margin merges.
         */
        fun mergeListGroupHolder(base: ListGroupHolderUIModel, updates: ListGroupHolderUIModel): ListGroupHolderUIModel {
            return ListGroupHolderUIModel(
                background = updates.background ?: base.background,
                headerUIModel = updates.headerUIModel?.let { u -> base.headerUIModel?.let { mergeListStyle(it, u) } ?: u } ?: base.headerUIModel,
                listViewUIModel = updates.listViewUIModel?.let { u -> base.listViewUIModel?.let { mergeListView(it, u) } ?: u } ?: base.listViewUIModel,
                footerUIModel = updates.footerUIModel?.let { u -> base.footerUIModel?.let { mergeFooterUIModel(it, u) } ?: u } ?: base.footerUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp
            )
        }

        /**
         * List view. Background is replaced, margin merges through mergeInsets, and the row styles
         * go through mergeSegment, which is the same row merge mergeFrame uses.
         */
        fun mergeListView(base: ListViewUIModel, updates: ListViewUIModel): ListViewUIModel {
            return ListViewUIModel(
                background = updates.background ?: base.background,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                mlUIModel = updates.mlUIModel?.let { u -> base.mlUIModel?.let { mergeSegment(it, u) } ?: u } ?: base.mlUIModel
            )
        }

        /**
         * Two-line text row. Both text lines merge through mergeTextStyle and the divider through
         * mergeSpacing. Padding and margin merge by side, and background is replaced.
         */
        fun mergeDualTextRow(base: MLDualTextItemUIModel, updates: MLDualTextItemUIModel): MLDualTextItemUIModel {
            return MLDualTextItemUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                secondaryTextUIModel = updates.secondaryTextUIModel?.let { u -> base.secondaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.secondaryTextUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                paddingInDp = updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                background = updates.background ?: base.background
            )
        }

        /**
         * Two-line text row with a trailing button. It is laid out like mergeDualTextRow, plus the
         * button merged through mergeSurface.
         */
        fun mergeDualTextWithButtonRow(base: MLDualTextWithButtonItemUIModel, updates: MLDualTextWithButtonItemUIModel): MLDualTextWithButtonItemUIModel {
            return MLDualTextWithButtonItemUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                secondaryTextUIModel = updates.secondaryTextUIModel?.let { u -> base.secondaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.secondaryTextUIModel,
                trailingActionButtonUIModel = updates.trailingActionButtonUIModel?.let { u -> base.trailingActionButtonUIModel?.let { mergeSurface(it, u) } ?: u } ?: base.trailingActionButtonUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                paddingInDp = updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                background = updates.background ?: base.background
            )
        }

        /**
         * Two-line text row with a trailing switch. It is laid out like mergeDualTextRow, plus the
         * switch merged through mergeCard, where status 0 in updates keeps the base status.
         */
        fun mergeDualTextWithSwitchRow(base: MLDualTextWithSwitchItemUIModel, updates: MLDualTextWithSwitchItemUIModel): MLDualTextWithSwitchItemUIModel {
            return MLDualTextWithSwitchItemUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                secondaryTextUIModel = updates.secondaryTextUIModel?.let { u -> base.secondaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.secondaryTextUIModel,
                trailingSwitchUIModel = updates.trailingSwitchUIModel?.let { u -> base.trailingSwitchUIModel?.let { mergeCard(it, u) } ?: u } ?: base.trailingSwitchUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                paddingInDp = updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                background = updates.background ?: base.background
            )
        }

        /**
         * Two-line text row with a leading icon. It is laid out like mergeDualTextRow, plus the
         * icon merged through mergeImageOptions.
         */
        fun mergeIconDualTextRow(base: MLIconDualTextItemUIModel, updates: MLIconDualTextItemUIModel): MLIconDualTextItemUIModel {
            return MLIconDualTextItemUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                secondaryTextUIModel = updates.secondaryTextUIModel?.let { u -> base.secondaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.secondaryTextUIModel,
                leadingIconUIModel = updates.leadingIconUIModel?.let { u -> base.leadingIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.leadingIconUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                paddingInDp = updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                background = updates.background ?: base.background
            )
        }

        /**
         * Row with a leading icon, two text lines and a trailing button. The icon goes through
         * mergeImageOptions and the button through mergeSurface, and the rest follows
         * mergeDualTextRow.
         */
        fun mergeIconDualTextWithButtonRow(base: MLIconDualTextWithButtonItemUIModel, updates: MLIconDualTextWithButtonItemUIModel): MLIconDualTextWithButtonItemUIModel {
            return MLIconDualTextWithButtonItemUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                secondaryTextUIModel = updates.secondaryTextUIModel?.let { u -> base.secondaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.secondaryTextUIModel,
                leadingIconUIModel = updates.leadingIconUIModel?.let { u -> base.leadingIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.leadingIconUIModel,
                trailingActionButtonUIModel = updates.trailingActionButtonUIModel?.let { u -> base.trailingActionButtonUIModel?.let { mergeSurface(it, u) } ?: u } ?: base.trailingActionButtonUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                paddingInDp = updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                background = updates.background ?: base.background
            )
        }

        /**
         * Row with a leading icon, two text lines and a trailing switch. The icon goes through
         * mergeImageOptions and the switch through mergeCard, and the rest follows
         * mergeDualTextRow.
         */
        fun mergeIconDualTextWithSwitchRow(base: MLIconDualTextWithSwitchItemUIModel, updates: MLIconDualTextWithSwitchItemUIModel): MLIconDualTextWithSwitchItemUIModel {
            return MLIconDualTextWithSwitchItemUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                secondaryTextUIModel = updates.secondaryTextUIModel?.let { u -> base.secondaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.secondaryTextUIModel,
                leadingIconUIModel = updates.leadingIconUIModel?.let { u -> base.leadingIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.leadingIconUIModel,
                trailingSwitchUIModel = updates.trailingSwitchUIModel?.let { u -> base.trailingSwitchUIModel?.let { mergeCard(it, u) } ?: u } ?: base.trailingSwitchUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                paddingInDp = updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                background = updates.background ?: base.background
            )
        }

        /**
         * One-line text row with a leading icon. The text merges through mergeTextStyle, the icon
         * through mergeImageOptions and the divider through mergeSpacing. Padding and margin merge
         * by side.
         */
        fun mergeIconTextRow(base: MLIconTextItemUIModel, updates: MLIconTextItemUIModel): MLIconTextItemUIModel {
            return MLIconTextItemUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                leadingIconUIModel = updates.leadingIconUIModel?.let { u -> base.leadingIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.leadingIconUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                paddingInDp = updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                background = updates.background ?: base.background
            )
        }

        /**
         * One-line icon-text row with a trailing button merged through mergeSurface. The other
         * fields match mergeIconTextRow.
         */
        fun mergeIconTextWithButtonRow(base: MLIconTextWithButtonItemUIModel, updates: MLIconTextWithButtonItemUIModel): MLIconTextWithButtonItemUIModel {
            return MLIconTextWithButtonItemUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                leadingIconUIModel = updates.leadingIconUIModel?.let { u -> base.leadingIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.leadingIconUIModel,
                trailingActionButtonUIModel = updates.trailingActionButtonUIModel?.let { u -> base.trailingActionButtonUIModel?.let { mergeSurface(it, u) } ?: u } ?: base.trailingActionButtonUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                paddingInDp = updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                background = updates.background ?: base.background
            )
        }

        /**
         * One-line icon-text row with a trailing switch merged through mergeCard. The other fields
         * match mergeIconTextRow.
         */
        fun mergeIconTextWithSwitchRow(base: MLIconTextWithSwitchItemUIModel, updates: MLIconTextWithSwitchItemUIModel): MLIconTextWithSwitchItemUIModel {
            return MLIconTextWithSwitchItemUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                leadingIconUIModel = updates.leadingIconUIModel?.let { u -> base.leadingIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.leadingIconUIModel,
                trailingSwitchUIModel = updates.trailingSwitchUIModel?.let { u -> base.trailingSwitchUIModel?.let { mergeCard(it, u) } ?: u } ?: base.trailingSwitchUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                paddingInDp = updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                background = updates.background ?: base.background
            )
        }

        /**
         * Dispatches the 24 row variants of MLUIModel, 12 unselected and 12 selected, each to its
         * own merge. The variants are independent, so an update that styles only the text row
         * leaves the other 23 as base has them.
         */
        fun mergeSegment(base: MLUIModel, updates: MLUIModel): MLUIModel {
            // Each variant uses the four-way rule. A variant present only in base survives
            // unchanged, and one present only in updates is taken without merging against any
            // defaults.
            return MLUIModel(
                dualTextItemUIModel = updates.dualTextItemUIModel?.let { u -> base.dualTextItemUIModel?.let { mergeDualTextRow(it, u) } ?: u } ?: base.dualTextItemUIModel,
                dualTextWithButtonItemUIModel = updates.dualTextWithButtonItemUIModel?.let { u -> base.dualTextWithButtonItemUIModel?.let { mergeDualTextWithButtonRow(it, u) } ?: u } ?: base.dualTextWithButtonItemUIModel,
                dualTextWithSwitchItemUIModel = updates.dualTextWithSwitchItemUIModel?.let { u -> base.dualTextWithSwitchItemUIModel?.let { mergeDualTextWithSwitchRow(it, u) } ?: u } ?: base.dualTextWithSwitchItemUIModel,
                iconDualTextItemUIModel = updates.iconDualTextItemUIModel?.let { u -> base.iconDualTextItemUIModel?.let { mergeIconDualTextRow(it, u) } ?: u } ?: base.iconDualTextItemUIModel,
                iconDualTextWithButtonItemUIModel = updates.iconDualTextWithButtonItemUIModel?.let { u -> base.iconDualTextWithButtonItemUIModel?.let { mergeIconDualTextWithButtonRow(it, u) } ?: u } ?: base.iconDualTextWithButtonItemUIModel,
                iconDualTextWithSwitchItemUIModel = updates.iconDualTextWithSwitchItemUIModel?.let { u -> base.iconDualTextWithSwitchItemUIModel?.let { mergeIconDualTextWithSwitchRow(it, u) } ?: u } ?: base.iconDualTextWithSwitchItemUIModel,
                iconTextItemUIModel = updates.iconTextItemUIModel?.let { u -> base.iconTextItemUIModel?.let { mergeIconTextRow(it, u) } ?: u } ?: base.iconTextItemUIModel,
                iconTextWithButtonItemUIModel = updates.iconTextWithButtonItemUIModel?.let { u -> base.iconTextWithButtonItemUIModel?.let { mergeIconTextWithButtonRow(it, u) } ?: u } ?: base.iconTextWithButtonItemUIModel,
                iconTextWithSwitchItemUIModel = updates.iconTextWithSwitchItemUIModel?.let { u -> base.iconTextWithSwitchItemUIModel?.let { mergeIconTextWithSwitchRow(it, u) } ?: u } ?: base.iconTextWithSwitchItemUIModel,
                textItemUIModel = updates.textItemUIModel?.let { u -> base.textItemUIModel?.let { mergeTextRow(it, u) } ?: u } ?: base.textItemUIModel,
                textWithButtonItemUIModel = updates.textWithButtonItemUIModel?.let { u -> base.textWithButtonItemUIModel?.let { mergeTextWithButtonRow(it, u) } ?: u } ?: base.textWithButtonItemUIModel,
                textWithSwitchItemUIModel = updates.textWithSwitchItemUIModel?.let { u -> base.textWithSwitchItemUIModel?.let { mergeTextWithSwitchRow(it, u) } ?: u } ?: base.textWithSwitchItemUIModel,
                dualTextItemSelectedUIModel = updates.dualTextItemSelectedUIModel?.let { u -> base.dualTextItemSelectedUIModel?.let { mergeDualTextItem(it, u) } ?: u } ?: base.dualTextItemSelectedUIModel,
                dualTextWithButtonItemSelectedUIModel = updates.dualTextWithButtonItemSelectedUIModel?.let { u -> base.dualTextWithButtonItemSelectedUIModel?.let { mergeDualTextWithButtonItem(it, u) } ?: u } ?: base.dualTextWithButtonItemSelectedUIModel,
                dualTextWithSwitchItemSelectedUIModel = updates.dualTextWithSwitchItemSelectedUIModel?.let { u -> base.dualTextWithSwitchItemSelectedUIModel?.let { mergeDualTextWithSwitchItem(it, u) } ?: u } ?: base.dualTextWithSwitchItemSelectedUIModel,
                iconDualTextItemSelectedUIModel = updates.iconDualTextItemSelectedUIModel?.let { u -> base.iconDualTextItemSelectedUIModel?.let { mergeIconDualTextItem(it, u) } ?: u } ?: base.iconDualTextItemSelectedUIModel,
                iconDualTextWithButtonItemSelectedUIModel = updates.iconDualTextWithButtonItemSelectedUIModel?.let { u -> base.iconDualTextWithButtonItemSelectedUIModel?.let { mergeIconDualTextWithButtonItem(it, u) } ?: u } ?: base.iconDualTextWithButtonItemSelectedUIModel,
                iconDualTextWithSwitchItemSelectedUIModel = updates.iconDualTextWithSwitchItemSelectedUIModel?.let { u -> base.iconDualTextWithSwitchItemSelectedUIModel?.let { mergeIconDualTextWithSwitchItem(it, u) } ?: u } ?: base.iconDualTextWithSwitchItemSelectedUIModel,
                iconTextItemSelectedUIModel = updates.iconTextItemSelectedUIModel?.let { u -> base.iconTextItemSelectedUIModel?.let { mergeIconTextItem(it, u) } ?: u } ?: base.iconTextItemSelectedUIModel,
                iconTextWithButtonItemSelectedUIModel = updates.iconTextWithButtonItemSelectedUIModel?.let { u -> base.iconTextWithButtonItemSelectedUIModel?.let { mergeIconTextWithButtonItem(it, u) } ?: u } ?: base.iconTextWithButtonItemSelectedUIModel,
                iconTextWithSwitchItemSelectedUIModel = updates.iconTextWithSwitchItemSelectedUIModel?.let { u -> base.iconTextWithSwitchItemSelectedUIModel?.let { mergeIconTextWithSwitchItem(it, u) } ?: u } ?: base.iconTextWithSwitchItemSelectedUIModel,
                textItemSelectedUIModel = updates.textItemSelectedUIModel?.let { u -> base.textItemSelectedUIModel?.let { mergeTextItem(it, u) } ?: u } ?: base.textItemSelectedUIModel,
                textWithButtonItemSelectedUIModel = updates.textWithButtonItemSelectedUIModel?.let { u -> base.textWithButtonItemSelectedUIModel?.let { mergeTextWithButtonItem(it, u) } ?: u } ?: base.textWithButtonItemSelectedUIModel,
                textWithSwitchItemSelectedUIModel = updates.textWithSwitchItemSelectedUIModel?.let { u -> base.textWithSwitchItemSelectedUIModel?.let { mergeTextWithSwitchItem(it, u) } ?: u } ?: base.textWithSwitchItemSelectedUIModel
            )
        }

        /**
         * Plain one-line text row. The text goes through mergeTextStyle and the divider through
         * mergeSpacing, padding and margin merge by side, and background is replaced.
         */
        fun mergeTextRow(base: MLTextItemUIModel, updates: MLTextItemUIModel): MLTextItemUIModel {
            return MLTextItemUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                paddingInDp = updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                background = updates.background ?: base.background
            )
        }

        /**
         * One-line text row with a trailing button merged through mergeSurface. The other fields
         * match mergeTextRow.
         */
        fun mergeTextWithButtonRow(base: MLTextWithButtonItemUIModel, updates: MLTextWithButtonItemUIModel): MLTextWithButtonItemUIModel {
            return MLTextWithButtonItemUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                trailingActionButtonUIModel = updates.trailingActionButtonUIModel?.let { u -> base.trailingActionButtonUIModel?.let { mergeSurface(it, u) } ?: u } ?: base.trailingActionButtonUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                paddingInDp = updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                background = updates.background ?: base.background
            )
        }

        /**
         * One-line text row with a trailing switch merged through mergeCard. The other fields
         * match mergeTextRow.
         */
        fun mergeTextWithSwitchRow(base: MLTextWithSwitchItemUIModel, updates: MLTextWithSwitchItemUIModel): MLTextWithSwitchItemUIModel {
            return MLTextWithSwitchItemUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                trailingSwitchUIModel = updates.trailingSwitchUIModel?.let { u -> base.trailingSwitchUIModel?.let { mergeCard(it, u) } ?: u } ?: base.trailingSwitchUIModel,
                dividerUIModel = updates.dividerUIModel?.let { u -> base.dividerUIModel?.let { mergeSpacing(it, u) } ?: u } ?: base.dividerUIModel,
                paddingInDp = updates.paddingInDp?.let { u -> base.paddingInDp?.let { mergePadding(it, u) } ?: u } ?: base.paddingInDp,
                marginInDp = updates.marginInDp?.let { u -> base.marginInDp?.let { mergeInsets(it, u) } ?: u } ?: base.marginInDp,
                background = updates.background ?: base.background
            )
        }

        /**
         * Selected two-line text row. The selected models carry no divider, padding or margin, so
         * only the two text styles merge and the background is replaced.
         */
        fun mergeDualTextItem(base: MLDualTextItemSelectedUIModel, updates: MLDualTextItemSelectedUIModel): MLDualTextItemSelectedUIModel {
            return MLDualTextItemSelectedUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                secondaryTextUIModel = updates.secondaryTextUIModel?.let { u -> base.secondaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.secondaryTextUIModel,
                background = updates.background ?: base.background
            )
        }

        /**
         * Selected two-line text row with a button. The two text styles merge through
         * mergeTextStyle and the button through mergeSurface, and background is replaced.
         */
        fun mergeDualTextWithButtonItem(base: MLDualTextWithButtonItemSelectedUIModel, updates: MLDualTextWithButtonItemSelectedUIModel): MLDualTextWithButtonItemSelectedUIModel {
            return MLDualTextWithButtonItemSelectedUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                secondaryTextUIModel = updates.secondaryTextUIModel?.let { u -> base.secondaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.secondaryTextUIModel,
                trailingActionButtonUIModel = updates.trailingActionButtonUIModel?.let { u -> base.trailingActionButtonUIModel?.let { mergeSurface(it, u) } ?: u } ?: base.trailingActionButtonUIModel,
                background = updates.background ?: base.background
            )
        }

        /**
         * Selected two-line text row with a switch. The two text styles merge through
         * mergeTextStyle and the switch through mergeCard, and background is replaced.
         */
        fun mergeDualTextWithSwitchItem(base: MLDualTextWithSwitchItemSelectedUIModel, updates: MLDualTextWithSwitchItemSelectedUIModel): MLDualTextWithSwitchItemSelectedUIModel {
            return MLDualTextWithSwitchItemSelectedUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                secondaryTextUIModel = updates.secondaryTextUIModel?.let { u -> base.secondaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.secondaryTextUIModel,
                trailingSwitchUIModel = updates.trailingSwitchUIModel?.let { u -> base.trailingSwitchUIModel?.let { mergeCard(it, u) } ?: u } ?: base.trailingSwitchUIModel,
                background = updates.background ?: base.background
            )
        }

        /**
         * Selected two-line text row with a leading icon. The texts merge through mergeTextStyle
         * and the icon through mergeImageOptions, and background is replaced.
         */
        fun mergeIconDualTextItem(base: MLIconDualTextItemSelectedUIModel, updates: MLIconDualTextItemSelectedUIModel): MLIconDualTextItemSelectedUIModel {
            return MLIconDualTextItemSelectedUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                secondaryTextUIModel = updates.secondaryTextUIModel?.let { u -> base.secondaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.secondaryTextUIModel,
                leadingIconUIModel = updates.leadingIconUIModel?.let { u -> base.leadingIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.leadingIconUIModel,
                background = updates.background ?: base.background
            )
        }

        /**
         * Selected row with an icon, two text lines and a button. The icon goes through
         * mergeImageOptions, the button through mergeSurface, the texts through mergeTextStyle,
         * and background is replaced.
         */
        fun mergeIconDualTextWithButtonItem(base: MLIconDualTextWithButtonItemSelectedUIModel, updates: MLIconDualTextWithButtonItemSelectedUIModel): MLIconDualTextWithButtonItemSelectedUIModel {
            return MLIconDualTextWithButtonItemSelectedUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                secondaryTextUIModel = updates.secondaryTextUIModel?.let { u -> base.secondaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.secondaryTextUIModel,
                leadingIconUIModel = updates.leadingIconUIModel?.let { u -> base.leadingIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.leadingIconUIModel,
                trailingActionButtonUIModel = updates.trailingActionButtonUIModel?.let { u -> base.trailingActionButtonUIModel?.let { mergeSurface(it, u) } ?: u } ?: base.trailingActionButtonUIModel,
                background = updates.background ?: base.background
            )
        }

        /**
         * Classifies the launching intent. A null intent or an unrecognized one gives
         * DialSourceType.UNKNOWN.
         */
        fun dialSourceOf(intent: Intent?): DialSource {
            var source = DialSourceType.UNKNOWN
            if (intent == null) {
                return source
            }
            // Actions are compared as strings. CALL and DIAL map directly, and VIEW counts only
            // with a tel URI. Unlike isDialIntent, the OPEN_DIAL_SCREEN extra is not read here, so
            // an intent carrying only that extra comes out as UNKNOWN.
            if (intent.action == "android.intent.action.CALL") {
                source = DialSourceType.CALL
            } else if (intent.action == "android.intent.action.DIAL") {
                source = DialSourceType.DIAL
            } else if (intent.action == "android.intent.action.VIEW") {
                val data = intent.data
                // Example: a VIEW intent for tel:12345 gives TEL_VIEW, while a VIEW intent for a
                // web page stays UNKNOWN.
                if (data?.scheme == "tel") {
                    source = DialSourceType.TEL_VIEW
                }
            }
            return source
        }

        /**
         * dialSourceOf under the name the call actions use: the source of the launching intent,
         * reported as the call event's sub-action.
         */
        @JvmStatic
        fun getCallType(intent: Intent?): DialSource = dialSourceOf(intent)

        /**
         * Selected row with an icon, two text lines and a switch. The icon goes through
         * mergeImageOptions, the switch through mergeCard, the texts through mergeTextStyle, and
         * background is replaced.
         */
        fun mergeIconDualTextWithSwitchItem(base: MLIconDualTextWithSwitchItemSelectedUIModel, updates: MLIconDualTextWithSwitchItemSelectedUIModel): MLIconDualTextWithSwitchItemSelectedUIModel {
            return MLIconDualTextWithSwitchItemSelectedUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                secondaryTextUIModel = updates.secondaryTextUIModel?.let { u -> base.secondaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.secondaryTextUIModel,
                leadingIconUIModel = updates.leadingIconUIModel?.let { u -> base.leadingIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.leadingIconUIModel,
                trailingSwitchUIModel = updates.trailingSwitchUIModel?.let { u -> base.trailingSwitchUIModel?.let { mergeCard(it, u) } ?: u } ?: base.trailingSwitchUIModel,
                background = updates.background ?: base.background
            )
        }

        /**
         * Builds a ComposeView for the given context and fills it with the supplied content. The
         * view is returned without being added to any parent, so the caller has to place it in a
         * view hierarchy.
         */
        fun createComposeView(
            context: Context,
            lifecycle: androidx.lifecycle.q,
            content: androidx.compose.runtime.internal.d_2
        ): ComposeView {
            val view = ComposeView(context)
            // The composition strategy is set before setContent, so it is already in place when
            // composition first starts. It controls when the view disposes of its composition.
            view.setViewCompositionStrategy(z1_2(lifecycle, 1))
            // The cast is unchecked, as the file-level suppression allows. Generic argument types
            // are erased at runtime, so the parameter types of content are not verified at this
            // point.
            val wrapper = ContentWrapper(content as (Composer, Int) -> Unit)
            // The wrapped content is passed to setContent as the view's composable body.
            // Composition begins once the view is attached to a window, not here.
            view.setContent(androidx.compose.runtime.internal.d_2(17743300, wrapper, true) as @Composable () -> Unit)
            return view
        }

        /**
         * Selected one-line text row with a leading icon. The icon merges through
         * mergeImageOptions and the text through mergeTextStyle, and background is replaced.
         */
        fun mergeIconTextItem(base: MLIconTextItemSelectedUIModel, updates: MLIconTextItemSelectedUIModel): MLIconTextItemSelectedUIModel {
            return MLIconTextItemSelectedUIModel(
                background = updates.background ?: base.background,
                leadingIconUIModel = updates.leadingIconUIModel?.let { u -> base.leadingIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.leadingIconUIModel,
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel
            )
        }

        /**
         * Selected icon-text row with a trailing button. The button merges through mergeSurface,
         * and the icon and text follow mergeIconTextItem.
         */
        fun mergeIconTextWithButtonItem(base: MLIconTextWithButtonItemSelectedUIModel, updates: MLIconTextWithButtonItemSelectedUIModel): MLIconTextWithButtonItemSelectedUIModel {
            return MLIconTextWithButtonItemSelectedUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                leadingIconUIModel = updates.leadingIconUIModel?.let { u -> base.leadingIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.leadingIconUIModel,
                trailingActionButtonUIModel = updates.trailingActionButtonUIModel?.let { u -> base.trailingActionButtonUIModel?.let { mergeSurface(it, u) } ?: u } ?: base.trailingActionButtonUIModel,
                background = updates.background ?: base.background
            )
        }

        /**
         * Pulls the number to dial from the intent. It returns an empty string when the intent is
         * null or no number is found.
         */
        fun dialNumberOf(intent: Intent?): String {
            var number = ""
            if (intent == null) {
                return ""
            }
            // The DIAL_NUMBER extra wins over the URI and is returned whatever the action is.
            val stringExtra = intent.getStringExtra("DIAL_NUMBER")
            if (stringExtra != null) {
                return stringExtra
            }
            val data = intent.data
            // The URI is read only for tel data on an intent that isDialIntent accepts. A CALL
            // intent for tel:12345 without the OPEN_DIAL_SCREEN extra therefore yields an empty
            // string.
            if (data?.scheme == "tel" && isDialIntent(intent)) {
                // schemeSpecificPart is the decoded part after the scheme, so tel:12345 gives
                // 12345.
                val part = intent.data?.schemeSpecificPart
                if (part != null) {
                    number = part
                }
            }
            return number
        }

        /**
         * Selected icon-text row with a trailing switch. The switch merges through mergeCard,
         * where status 0 keeps base, and the icon and text follow mergeIconTextItem.
         */
        fun mergeIconTextWithSwitchItem(base: MLIconTextWithSwitchItemSelectedUIModel, updates: MLIconTextWithSwitchItemSelectedUIModel): MLIconTextWithSwitchItemSelectedUIModel {
            return MLIconTextWithSwitchItemSelectedUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                leadingIconUIModel = updates.leadingIconUIModel?.let { u -> base.leadingIconUIModel?.let { mergeImageOptions(it, u) } ?: u } ?: base.leadingIconUIModel,
                trailingSwitchUIModel = updates.trailingSwitchUIModel?.let { u -> base.trailingSwitchUIModel?.let { mergeCard(it, u) } ?: u } ?: base.trailingSwitchUIModel,
                background = updates.background ?: base.background
            )
        }

        /**
         * Selected plain text row. Background is replaced and the text merges through
         * mergeTextStyle.
         */
        fun mergeTextItem(base: MLTextItemSelectedUIModel, updates: MLTextItemSelectedUIModel): MLTextItemSelectedUIModel {
            return MLTextItemSelectedUIModel(
                background = updates.background ?: base.background,
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel
            )
        }

        /**
         * Selected text row with a trailing button merged through mergeSurface. The text merges
         * through mergeTextStyle and background is replaced.
         */
        fun mergeTextWithButtonItem(base: MLTextWithButtonItemSelectedUIModel, updates: MLTextWithButtonItemSelectedUIModel): MLTextWithButtonItemSelectedUIModel {
            return MLTextWithButtonItemSelectedUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                trailingActionButtonUIModel = updates.trailingActionButtonUIModel?.let { u -> base.trailingActionButtonUIModel?.let { mergeSurface(it, u) } ?: u } ?: base.trailingActionButtonUIModel,
                background = updates.background ?: base.background
            )
        }

        /**
         * Selected text row with a trailing switch merged through mergeCard. The text merges
         * through mergeTextStyle and background is replaced.
         */
        fun mergeTextWithSwitchItem(base: MLTextWithSwitchItemSelectedUIModel, updates: MLTextWithSwitchItemSelectedUIModel): MLTextWithSwitchItemSelectedUIModel {
            return MLTextWithSwitchItemSelectedUIModel(
                primaryTextUIModel = updates.primaryTextUIModel?.let { u -> base.primaryTextUIModel?.let { mergeTextStyle(it, u) } ?: u } ?: base.primaryTextUIModel,
                trailingSwitchUIModel = updates.trailingSwitchUIModel?.let { u -> base.trailingSwitchUIModel?.let { mergeCard(it, u) } ?: u } ?: base.trailingSwitchUIModel,
                background = updates.background ?: base.background
            )
        }

        /**
         * Maps a file name to a fixed integer per extension group, with one value for names that
         * have no dot and another for extensions not listed.
         */
        fun fileIconRes(fileName: String): Int {
            // The extension is what follows the last dot. With no dot, lastIndexOf gives -1, so
            // the substring starts at 0 and equals the whole name. Example: report.final.PDF gives
            // PDF.
            val extension = fileName.substring(fileName.lastIndexOf('.') + 1)
            // This catches names without a dot. Example: README yields README as its extension,
            // which equals the name, so it takes this branch. A name ending in a dot instead gets
            // an empty extension and falls to the else branch.
            if (fileName == extension) {
                return 2131231385
            }
            // Extensions are lowercased with the default locale before matching. Example:
            // Photo.JPG matches the jpg group, while archive.tar.gz yields gz and falls to the
            // else branch.
            return when (extension.lowercase(Locale.getDefault())) {
                "ppt", "pptx", "odp" -> 2131231388
                "xls", "sxc", "xlsx", "ods" -> 2131231392
                "jpg", "jpeg", "gif", "png", "tif", "raw", "bmp", "exif", "img", "psd", "svg" -> 2131231386
                "pdf" -> 2131231387
                "zip" -> 2131231393
                "txt", "rtf" -> 2131231389
                "mp3", "wav", "au", "m4p", "aiff", "aac", "wma", "amr", "ogg", "m4a" -> 2131231378
                "aaf", "avi", "mp4", "mkv", "swf", "m4v", "3gp", "mpeg", "mov", "wmv", "mpg" -> 2131231391
                "html", "java", "c", "php", "xml" -> 2131231379
                "ics" -> 2131231384
                else -> 2131231383
            }
        }

        /**
         * Divider merge. Color, size, the two start and end margins and the two vertical paddings
         * are replaced one by one. Example: base size 1 with a gray color, and updates setting
         * only marginStartInDp 16, keeps the size and color and indents the divider.
         */
        fun mergeSpacing(base: HorizontalDividerUiModel, updates: HorizontalDividerUiModel): HorizontalDividerUiModel {
            return HorizontalDividerUiModel(
                color = updates.color ?: base.color,
                sizeInDp = updates.sizeInDp ?: base.sizeInDp,
                marginStartInDp = updates.marginStartInDp ?: base.marginStartInDp,
                marginEndInDp = updates.marginEndInDp ?: base.marginEndInDp,
                paddingTopInDp = updates.paddingTopInDp ?: base.paddingTopInDp,
                paddingBottomInDp = updates.paddingBottomInDp ?: base.paddingBottomInDp,
            )
        }

    }
}
