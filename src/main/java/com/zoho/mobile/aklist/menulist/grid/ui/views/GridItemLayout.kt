/*
 * Builds one grid cell as a LinearLayout with an icon followed by a label, either side by side or
 * stacked according to the group preference's layout type. model supplies the normal look and
 * itemModel the highlighted look, each merged over the defaults. bindItem writes a text item's
 * text into the label and picks one of the two looks by comparing the item id with the given
 * value. onHeaderClick and applyStyles switch to the highlighted look directly.
 */
package com.zoho.mobile.aklist.menulist.grid.ui.views

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import ui.model.BackgroundUIModel
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem as CallerItemData
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem.MLTextItem as MLPlainItem
import defaults.DefaultUIModels
import lansator.ui.config.GridGroupLayoutType as GridGroupOrientation
import lansator.ui.model.GridGroupPreference
import griditem.GridPreviewUiModel
import griditem.GroupUiModel
import merge.mergeImageOptions
import merge.mergeTextStyle
import app.text.AkTextView
import app.text.IconView
import util.MathUtils
import viewext.applyBackground

class GridItemLayout @JvmOverloads constructor(
    context: Context,
    private val model: GroupUiModel,
    private val itemModel: GridPreviewUiModel,
    gridItemPreference : GridGroupPreference,
    integer: Int?,
) : LinearLayout(context), GridHeaderListener {
    var itemWidth: Int

    val iconView: IconView
    val labelView: AkTextView

    init {
        id = View.generateViewId()
        removeAllViews()
        // integer is the cell width in pixels; null falls back to 72dp converted to pixels.
        itemWidth = integer ?: MathUtils.dpToPx(72f).toInt()

        val baseIcon = DefaultUIModels.defaultIconUiModel
        val overrideIcon = model.iconUIModel
        val finalIconUIModel = overrideIcon?.let { mergeImageOptions(baseIcon, it) } ?: baseIcon
        iconView = IconView(context, finalIconUIModel, R.id.albumImage, 1)

        val baseTextStyle = DefaultUIModels.defaultTextStyle
        val overrideTextStyle = model.textStyle
        val finalTextStyle = overrideTextStyle?.let { mergeTextStyle(baseTextStyle, it) } ?: baseTextStyle
        // The label allows 3 lines when icon and label sit side by side and 2 when stacked.
        val maxLines = when (gridItemPreference.layoutType) {
            GridGroupOrientation.HORIZONTAL -> 3
            GridGroupOrientation.VERTICAL -> 2
        }
        labelView = AkTextView(context,finalTextStyle,maxLines, R.id.albumInfo)

        addView(iconView)
        addView(labelView)

        // setView has to run after both addView calls, because it casts the icon's layout params,
        // which LinearLayout supplies as margin params when the icon had none.
        setView(gridItemPreference.layoutType)

    }

    private fun setBackground(backgroundUIModel: BackgroundUIModel) {
        applyBackground(this, backgroundUIModel)
    }

    private fun setView(orientation: GridGroupOrientation) {
        if (this.layoutParams == null)
            this.layoutParams = FrameLayout.LayoutParams(itemWidth, FrameLayout.LayoutParams.WRAP_CONTENT)

        val iconView = iconView
        when(orientation) {
            GridGroupOrientation.HORIZONTAL -> {
                this.orientation = HORIZONTAL
                val layoutParams = iconView.layoutParams as MarginLayoutParams
                // model.margin is the icon-to-label gap in dp; it becomes the icon's end margin
                // side by side and its bottom margin when stacked.
                model.margin?.let {
                    val gap = MathUtils.dpToPx(it.toFloat()).toInt()
                    layoutParams.marginEnd = gap
                }
                iconView.layoutParams = layoutParams
            }
            GridGroupOrientation.VERTICAL -> {
                this.orientation = VERTICAL
                val layoutParams = iconView.layoutParams as MarginLayoutParams
                model.margin?.let {
                    val gap = MathUtils.dpToPx(it.toFloat()).toInt()
                    layoutParams.bottomMargin = gap
                }
                iconView.layoutParams = layoutParams
            }
        }
        // A gravity from the model is honoured only side by side; a stacked cell is always
        // centred.
        if (
            model.gravity!=null
            && orientation == GridGroupOrientation.HORIZONTAL)
            gravity = model.gravity
        else gravity = Gravity.CENTER
        model.background?.let(::setBackground)
    }

    override fun onHeaderClick() {
        applyStyles()
    }

    /**
     * item must be an MLTextItem; any other item type makes the cast throw ClassCastException.
     */
    fun bindItem(
        item: CallerItemData,
        value: String?
    ) {
        val plainItem = item as MLPlainItem
        tag=plainItem.id
        labelView.text=plainItem.text
        if (item is MLPlainItem) {
            // The item whose id equals value gets the itemModel style, and every other item is
            // reset to the model style. A reused view therefore never keeps an earlier highlight.
            if (value == plainItem.id) {
                applyStyles()
            } else {
                val baseTextStyle = DefaultUIModels.defaultTextStyle
                labelView.setPropertiesFromUIModel(model.textStyle?.let { textStyle ->
                    mergeTextStyle(baseTextStyle, textStyle)
                } ?: baseTextStyle)
                val baseIcon = DefaultUIModels.defaultIconUiModel
                iconView.setPropertiesFromUIModel(model.iconUIModel?.let { icon ->
                    mergeImageOptions(baseIcon, icon)
                } ?: baseIcon)
                // Without a model background the current background is cleared, so a recycled cell
                // does not keep a highlight background.
                model.background?.let { setBackground(it) } ?: run { background = null }
            }
        }
    }

    /**
     * Unlike the reset path in bindItem, a missing itemModel background leaves the current
     * background in place.
     */
    fun applyStyles() {
        val baseTextStyle = DefaultUIModels.defaultTextStyle
        labelView.setPropertiesFromUIModel(itemModel.textStyle
            ?.let { mergeTextStyle(baseTextStyle, it) }
            ?: baseTextStyle)
        val baseIcon = DefaultUIModels.defaultIconUiModel
        iconView.setPropertiesFromUIModel(itemModel.icon
            ?.let { mergeImageOptions(baseIcon, it) }
            ?: baseIcon)
        itemModel.background?.let { setBackground(it) }
    }
}
