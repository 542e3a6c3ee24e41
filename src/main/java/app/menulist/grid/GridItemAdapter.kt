/*
 * Builds the cells of a grid of menu items in one of three styles, chosen by
 * gridGroupPreference.displayType. c turns that display type into a view type code. g uses the
 * code to create a holder whose view gets two UI models, one normal and one selected, each made by
 * merging the caller's override onto a default. f binds each position: it applies the fixed width,
 * styles the cell as selected when its id matches selectedItem, and sends clicks to the listener
 * and the communicator. a reports data.size, and f uses positions as direct indexes into data.
 */
package app.menulist.grid

import Z0.G_2
import Z0.h0_2
import android.view.ViewGroup
import defaults.DefaultGridUIModels
import defaults.DefaultUIModels
import communicator.MLRecyclerViewCommunicator
import app.mlist.holder.CallerActionHolder
import app.mlist.holder.CallerItemHolder
import app.mlist.holder.CallerSectionHolder
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem as CallerItemData
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem.MLTextItem as MLPlainItem
import app.text.AkTextView
import app.text.IconView
import com.zoho.mobile.aklist.menulist.grid.ui.views.GridItemClickForwarder
import com.zoho.mobile.aklist.menulist.grid.ui.views.GridItemFrame
import com.zoho.mobile.aklist.menulist.grid.ui.views.GridItemLayout
import lansator.ui.config.GridGroupLayoutType
import lansator.ui.model.GridGroupPreference
import lansator.ui.model.GridItemViewHolderUIModel
import lansator.ui.config.GridSectionViewType
import griditem.DetailUiModel
import griditem.GridPreviewUiModel
import griditem.GroupUiModel
import griditem.IconOnlyItemUIModel
import app.util3.AppUtils.Companion.mergeDetail
import app.util3.AppUtils.Companion.mergeSlot as mergeGridPreview
import app.util3.AppUtils.Companion.mergeGridIconTextItem as mergeGroup
import app.util3.AppUtils.Companion.mergeImageOptions as mergeIcon
import app.util3.AppUtils.Companion.mergeRow as mergeIconOnlyItem
import app.util3.AppUtils.Companion.mergeTextStyle as mergeText
import viewext.applyBackground

class GridItemAdapter(val data: List<CallerItemData>, var itemWidth: Int?, val selectedItem: CallerItemData?, val gridGroupPreference: GridGroupPreference, val gridItemViewHolderUIModel: GridItemViewHolderUIModel, val mlRecyclerViewCommunicator: MLRecyclerViewCommunicator, val listener: GridItemClickForwarder?): G_2<h0_2>() {
    /**
     * Position is ignored, so every cell in one adapter gets the same view type. The codes must
     * match the branches in g; for example, ICON_ONLY gives 1, which builds a GridItemFrame inside
     * a CallerItemHolder.
     */
    override fun c(position: Int): Int {
        return when(gridGroupPreference.displayType){
            GridSectionViewType.TEXT_ONLY -> 2
            GridSectionViewType.BOTH -> 0
            GridSectionViewType.ICON_ONLY -> 1
        }
    }
    /**
     * In each branch a model supplied by the caller is merged onto its default, and a null
     * override means the default is used as it is. Any code other than 0, 1 or 2 throws.
     */
    override fun g(parent: ViewGroup, viewType: Int): h0_2 {
        when (viewType) {
            0 -> {
                val context = parent.context
                // layoutType picks the pair of models to use. For example, HORIZONTAL with a null
                // horizontalIconTextItemUIModel yields defaultHorizontalGroupUIModel unchanged.
                val groupItemUIModel: GroupUiModel = when (gridGroupPreference.layoutType) {
                    GridGroupLayoutType.HORIZONTAL -> gridItemViewHolderUIModel.horizontalIconTextItemUIModel?.let { mergeGroup(DefaultGridUIModels.defaultHorizontalGroupUIModel, it) }
                        ?: DefaultGridUIModels.defaultHorizontalGroupUIModel
                    GridGroupLayoutType.VERTICAL -> gridItemViewHolderUIModel.verticalIconTextItemUIModel?.let { mergeGroup(DefaultGridUIModels.defaultVerticalGroupUIModel, it) }
                        ?: DefaultGridUIModels.defaultVerticalGroupUIModel
                }
                // The selected look is built the same way and passed as itemModel, so the layout
                // holds both looks before any item is bound.
                val selectedGroupItemUIModel: GridPreviewUiModel = when (gridGroupPreference.layoutType) {
                    GridGroupLayoutType.VERTICAL -> gridItemViewHolderUIModel.verticalSelectedIconTextItemUIModel?.let { mergeGridPreview(DefaultGridUIModels.defaultVerticalSelectedGridPreviewUIModel, it) }
                        ?: DefaultGridUIModels.defaultVerticalSelectedGridPreviewUIModel
                    GridGroupLayoutType.HORIZONTAL -> gridItemViewHolderUIModel.horizontalSelectedIconTextItemUIModel?.let { mergeGridPreview(DefaultGridUIModels.defaultHorizontalSelectedGridPreviewUIModel, it) }
                        ?: DefaultGridUIModels.defaultHorizontalSelectedGridPreviewUIModel
                }
                // itemWidth may still be null here. f applies it again on every bind.
                val gridItemLayout = GridItemLayout(
                    context = context,
                    model = groupItemUIModel,
                    itemModel = selectedGroupItemUIModel,
                    gridItemPreference = gridGroupPreference,
                    integer = itemWidth
                )
                // The holder class records which view type was built, and f branches on it:
                // CallerActionHolder for 0, CallerItemHolder for 1, CallerSectionHolder for 2.
                return CallerActionHolder(gridItemLayout)
            }

            1 -> {
                val context = parent.context
                // The normal and selected icon-only models come from separate defaults but are
                // merged with the same function.
                val itemHeaderUIModel: IconOnlyItemUIModel = gridItemViewHolderUIModel.iconOnlyItemUIModel?.let { mergeIconOnlyItem(DefaultGridUIModels.defaultIconOnlyItemUIModel, it) } ?: DefaultGridUIModels.defaultIconOnlyItemUIModel
                val selectedItemHeaderUIModel: IconOnlyItemUIModel = gridItemViewHolderUIModel.iconOnlyItemSelectedUIModel?.let { mergeIconOnlyItem(DefaultGridUIModels.defaultIconOnlySelectedItemUIModel, it) } ?: DefaultGridUIModels.defaultIconOnlySelectedItemUIModel
                val gridItemFrame = GridItemFrame(context, itemHeaderUIModel, selectedItemHeaderUIModel, itemWidth)
                return CallerItemHolder(gridItemFrame)
            }

            2 -> {
                val context = parent.context
                // The text-only pair is merged with mergeDetail. f later casts the frame's UIModel
                // back to DetailUiModel, so the frame must be built with this type.
                val textOnlyItemUIModel: DetailUiModel = gridItemViewHolderUIModel.textOnlyItemUIModel?.let { mergeDetail(DefaultGridUIModels.defaultTextOnlyItemUIModel, it) } ?: DefaultGridUIModels.defaultTextOnlyItemUIModel
                val selectedTextOnlyItemUIModel: DetailUiModel = gridItemViewHolderUIModel.textOnlyItemSelectedUIModel?.let { mergeDetail(DefaultGridUIModels.defaultTextOnlySelectedItemUIModel, it) } ?: DefaultGridUIModels.defaultTextOnlySelectedItemUIModel

                val gridItemFrame = GridItemFrame(context, textOnlyItemUIModel, selectedTextOnlyItemUIModel, itemWidth)
                return CallerSectionHolder(gridItemFrame)
            }

            else -> {
                throw IllegalArgumentException("Invalid viewType provided")
            }
        }
    }

    /**
     * The item count is the size of data. f indexes data directly, so position must be below this
     * count.
     */
    override fun a(): Int {
        return data.size
    }

    /**
     * f picks the binding code by the holder's class, not by the view type code.
     */
    override fun f(holder: h0_2, position: Int) {
        // When the listener is null, clicks are accepted but nothing is forwarded. As a list row
        // does, the cell is selected first, then the communicator gets the tapped item.
        val onItemClick: (h0_2, CallerItemData) -> Unit = { viewHolder, item ->
            listener?.onItemClickListener(item, viewHolder)
            mlRecyclerViewCommunicator.onItemClick(item)
        }
        when(holder){
            is CallerActionHolder -> {
                // The position indexes the same data list whose size a reports.
                val item = data[position]
                val gridItemLayout = holder.view
                // A fixed item width overrides the laid out width
                itemWidth?.let { width ->
                    gridItemLayout.itemWidth = width
                    // The view must already have layout params, or this cast fails. Assigning them
                    // back makes the view take up the new width.
                    val layoutParams = gridItemLayout.layoutParams as ViewGroup.LayoutParams
                    layoutParams.width = width
                    gridItemLayout.layoutParams = layoutParams
                }
                // When selectedItem is not null it must be an MLPlainItem, or the cast throws.
                // With no selected item, null is passed as the selected id.
                gridItemLayout.bindItem(item, selectedItem?.let { it as MLPlainItem }?.id)
                gridItemLayout.setOnClickListener { onItemClick(holder, item) }
            }
            is CallerSectionHolder -> {
                val item = data[position]
                val gridItemFrame = holder.view
                itemWidth?.let { width ->
                    gridItemFrame.itemSize = width
                    val layoutParams = gridItemFrame.layoutParams as ViewGroup.LayoutParams
                    layoutParams.width = width
                    gridItemFrame.layoutParams = layoutParams
                }
                // Selection is decided by comparing ids. When there is no selected item,
                // selectedItemId is null.
                val selectedItemId = selectedItem?.let { it as MLPlainItem }?.id
                // Text-only cells require every item in data to be an MLPlainItem.
                val plainItem = item as MLPlainItem
                val itemId = plainItem.id
                // The item's id is stored as the view's tag.
                gridItemFrame.tag = itemId
                // In text-only frames the child view is expected to be an AkTextView.
                val textView = gridItemFrame.childView as AkTextView
                textView.text = plainItem.text
                // A selected cell gets the frame's label style. Any other cell is restyled from
                // the frame's normal DetailUiModel.
                if (selectedItemId == itemId) {
                    gridItemFrame.applyLabelStyle()
                } else {
                    val uiModel = gridItemFrame.UIModel as DetailUiModel
                    val textUIModel = uiModel.textStyle
                    // The model's text style is merged onto defaultTextStyle. For example, a null
                    // textStyle applies defaultTextStyle as it is.
                    textView.setPropertiesFromUIModel(textUIModel?.let { mergeText(DefaultUIModels.defaultTextStyle, it) } ?: DefaultUIModels.defaultTextStyle)
                    val backgroundUIModel = uiModel.background
                    // When the model has no background, the view's current background is left
                    // untouched.
                    if (backgroundUIModel != null) {
                        gridItemFrame.applyBackground(backgroundUIModel)
                    }
                }
                // The click listener is set again on each bind, capturing this holder and the item
                // at this position.
                gridItemFrame.setOnClickListener { onItemClick(holder, item) }

            }
            is CallerItemHolder -> {
                val item = data[position]
                val gridItemFrame = holder.view
                itemWidth?.let { width ->
                    gridItemFrame.itemSize = width
                    val layoutParams = gridItemFrame.layoutParams as ViewGroup.LayoutParams
                    layoutParams.width = width
                    gridItemFrame.layoutParams = layoutParams
                }
                // The same id comparison as the text-only branch decides whether this icon cell is
                // selected.
                val selectedItemId = selectedItem?.let { it as MLPlainItem }?.id
                val itemId = (item as MLPlainItem).id
                gridItemFrame.tag = itemId
                if (selectedItemId == itemId) {
                    // A selected icon cell gets the frame's icon style. Otherwise the icon model
                    // is merged onto defaultIconUiModel and applied to the IconView child.
                    gridItemFrame.applyIconStyle()
                } else {
                    val uiModel = gridItemFrame.UIModel as IconOnlyItemUIModel
                    val iconUIModel = uiModel.icon
                    (gridItemFrame.childView as IconView).setPropertiesFromUIModel(iconUIModel?.let { mergeIcon(DefaultUIModels.defaultIconUiModel, it) } ?: DefaultUIModels.defaultIconUiModel)
                    val backgroundUIModel = uiModel.background
                    // As in the text-only branch, a null background keeps whatever background the
                    // view already has.
                    if (backgroundUIModel != null) {
                        gridItemFrame.applyBackground(backgroundUIModel)
                    }
                }
                // Clicks on icon cells go through the same onItemClick path as the other cell
                // types.
                gridItemFrame.setOnClickListener { onItemClick(holder, item) }

            }
        }
    }

}
