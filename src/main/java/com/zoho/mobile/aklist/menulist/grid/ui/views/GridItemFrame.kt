/*
 * Wraps one grid cell in a FrameLayout with a single child, either an AkTextView for a text cell
 * or an IconView for an icon cell. The public constructor used fixes which child is built:
 * DetailUiModel passes viewType 1 and IconOnlyItemUIModel passes 0. The first model styles the
 * cell at construction, merged over the defaults, and the second is kept in oldUIModel.
 * onHeaderClick then restyles the existing child from that second model.
 */
package com.zoho.mobile.aklist.menulist.grid.ui.views

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import defaults.DefaultUIModels
import griditem.DetailUiModel
import griditem.IconOnlyItemUIModel
import merge.mergeImageOptions
import merge.mergeTextStyle
import app.text.AkTextView
import app.text.IconView
import util.MathUtils
import viewext.applyBackground

/**
 * Only the two public constructors reach this one, keeping viewType, the model types and the child
 * class in step, which the casts in init and the apply methods depend on.
 */
class GridItemFrame private constructor(
    context: Context,
    // 1 for a text item, 0 for an icon item
    private val viewType: Int,
    UIModel: Any,
    oldUIModel: Any,
    integer: Int?
) : FrameLayout(context), GridHeaderListener {
    constructor(
        context: Context,
        headerUIModel: DetailUiModel,
        itemUIModel: DetailUiModel,
        integer: Int?
    ) : this(context, 1, headerUIModel, itemUIModel, integer)

    constructor(
        context: Context,
        headerUIModel: IconOnlyItemUIModel,
        itemUIModel: IconOnlyItemUIModel,
        integer: Int?
    ) : this(context, 0, headerUIModel, itemUIModel, integer)

    private val oldUIModel: Any
    val UIModel: Any
    var itemSize: Int
    val childView: View

    init {
        this.oldUIModel = oldUIModel
        this.UIModel = UIModel
        this.id = View.generateViewId()
        this.removeAllViews()
        // integer is the cell width in pixels; null falls back to 72dp converted to pixels.
        itemSize = integer ?: MathUtils.dpToPx(72f).toInt()
        when (viewType) {
            1 -> {
                UIModel as DetailUiModel
                val baseTextStyle = DefaultUIModels.defaultTextStyle
                val overrideTextStyle = UIModel.textStyle
                val finalTextStyle = overrideTextStyle?.let { mergeTextStyle(baseTextStyle, it) } ?: baseTextStyle
                childView = AkTextView(context,finalTextStyle,5, R.id.albumInfo)

                this.addView(childView)

                // Params are created only when none exist; the text cell centres itself through
                // FrameLayout gravity, like the icon branch below.
                if (this.layoutParams == null)
                {
                    val layoutParams = LayoutParams(itemSize, LayoutParams.WRAP_CONTENT)
                    layoutParams.gravity = Gravity.CENTER
                    this.layoutParams = layoutParams
                }
                UIModel.background?.let{
                    applyBackground(this,it)
                }
            }
            else -> {
                UIModel as IconOnlyItemUIModel
                val baseIcon = DefaultUIModels.defaultIconUiModel
                val overrideIcon = UIModel.icon
                val finalIconUIModel = overrideIcon?.let { mergeImageOptions(baseIcon, it) } ?: baseIcon
                childView = IconView(context, finalIconUIModel, R.id.albumImage , 3)

                this.addView(childView)

                if (this.layoutParams == null)
                    this.layoutParams = LayoutParams(itemSize, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                UIModel.background?.let{
                    applyBackground(this,it)
                }
            }
        }

    }

    /**
     * Dispatches on viewType, not on the class of the stored model.
     */
    override fun onHeaderClick() {
        if(viewType==0)
            applyIconStyle()
        else
            applyLabelStyle()
    }
    fun applyIconStyle() {
        // Restyles the existing IconView from the second constructor model; nothing is rebuilt,
        // and when that model has no background the current one stays.
        val oldIcon = oldUIModel as IconOnlyItemUIModel
        val baseTextStyle = DefaultUIModels.defaultTextStyle
        val baseIcon = DefaultUIModels.defaultIconUiModel
        val iconView : IconView = childView as IconView
        iconView.setPropertiesFromUIModel(oldIcon.icon?.let { mergeImageOptions(baseIcon, it) } ?: baseIcon)
        oldIcon.background?.let{
            applyBackground(this,it)
        }
    }

    fun applyLabelStyle() {
        // Text counterpart of applyIconStyle: the label takes the second model's text style over
        // the defaults, and the background changes only if that model has one.
        val oldTextStyle = oldUIModel as DetailUiModel
        val baseTextStyle = DefaultUIModels.defaultTextStyle
        val baseIcon = DefaultUIModels.defaultTextStyle
        val labelView: AkTextView = childView as AkTextView
        labelView.setPropertiesFromUIModel(oldTextStyle.textStyle?.let { mergeTextStyle(baseTextStyle, it) } ?: baseTextStyle)
        oldTextStyle.background?.let{
            applyBackground(this,it)
        }
    }

}
