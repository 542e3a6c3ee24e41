/*
 * Builds a vertical, centered empty-state block with an icon above a text, padded 24dp on every
 * side. One constructor reads an AKLNoResultConfig and the other a BaseViewConfig. Both merge a
 * custom UI model into a default one, create the icon and text views, stack them, and then put the
 * config's own text and icon into them. The second constructor also merges the result over
 * DefaultUIModels, so fields left empty at both levels still get a value. Each constructor gives
 * the layout a fixed id.
 */
package app.text

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import defaults.DefaultUIModels
import app.model.NoDataViewUiModel
import app.model.NoResultUiModel
import app.search.AKLNoResultConfig
import app.search.AKLSearchViewConfig
import app.search.BaseViewConfig
import ui.model.AKLColorRes
import ui.model.AkSolidColor
import ui.model.BorderStyle
import ui.model.RoundedSize
import ui.model.StrokeConfig
import app.units.dpToPx
import merge.mergeImageOptions
import merge.mergeTextStyle
import viewext.applyBackground
import viewext.applyIcon

internal class NoResultView : LinearLayout {
    constructor(
        context: Context,
        noResultConfig: AKLNoResultConfig,
    ) : super(context, null, 0) {
        this.id = R.id.ak_no_result_all_rv_section
        // With a custom model, each part is merged with the default when both exist, and otherwise
        // whichever one is non-null is used; e.g. a custom icon with no custom text gives the
        // custom icon and the default text. The custom padding wins only when it is non-null. With
        // no custom model the default is used unchanged.
        val uiModel =
            noResultConfig.noResultsUIModel?.let { custom ->
                with(AKLSearchViewConfig.defaultNoResultsUIModel) {
                    NoResultUiModel(
                        if (textUIModel != null && custom.textUIModel != null) {
                            mergeTextStyle(textUIModel, custom.textUIModel)
                        } else {
                            custom.textUIModel ?: textUIModel
                        },
                        if (iconUIModel != null && custom.iconUIModel != null) {
                            mergeImageOptions(iconUIModel, custom.iconUIModel)
                        } else {
                            custom.iconUIModel ?: iconUIModel
                        },
                        custom.iconToTextPaddingInDp ?: iconToTextPaddingInDp,
                    )
                }
            } ?: AKLSearchViewConfig.defaultNoResultsUIModel
        // The default icon model is used only when the merged model still has no icon. The border
        // style gives a transparent background, a large corner radius and a colored stroke.
        val iconView =
            IconView(
                context = context,
                akIconUIModel = uiModel.iconUIModel ?: AKLSearchViewConfig.defaultNoResultsIcon,
                parent = ViewLayoutType.ConstraintLayoutType,

                id = R.id.ak_no_result_icon_view,
            ).also {
                applyBackground(
                    it,
                        BorderStyle(
                            backgroundColor = AkSolidColor(android.graphics.Color.TRANSPARENT),
                            cornerRadius = RoundedSize(500f),
                            stroke = StrokeConfig(color = AKLColorRes(2131099685)),
                        ),
                )
            }
        val textView =
            AkTextView(
                context = context,
                akTextUIModel = uiModel.textUIModel ?: AKLSearchViewConfig.defaultNoResultsTextStyle,
                parent = AKLayoutType.MATCH_PARENT,
                viewId = R.id.ak_no_result_text_view,
            )
        addView(iconView)
        addView(textView)
        orientation = LinearLayout.VERTICAL
        // Params are set only when missing; the width uses MATCH_CONSTRAINT_SPREAD, so this
        // expects a ConstraintLayout parent that constrains both sides.
        if (layoutParams == null) {
            layoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                )
        }
        gravity = Gravity.CENTER
        // The margin is set after addView, on the params the icon holds inside this layout, so the
        // gap is the space below the icon and above the text.
        iconView.layoutParams =
            (iconView.layoutParams as MarginLayoutParams).apply {
                uiModel.iconToTextPaddingInDp?.let {
                    bottomMargin = dpToPx(it.toFloat()).toInt()
                }
            }
        // The config's text and icon are applied last, onto the views that are already styled.
        textView.setText(noResultConfig.text)
        applyIcon(iconView, noResultConfig.icon)
        val dp24 = dpToPx(24f).toInt()
        setPadding(dp24, dp24, dp24, dp24)
    }

    constructor(
        context: Context,
        baseViewConfig: BaseViewConfig,
    ) : super(context, null, 0) {
        this.id = R.id.ak_no_data_empty_view_group
        // Uses the same merge rule as the first constructor, this time against
        // BaseViewConfig.defaultUiModel.
        val uiModel =
            baseViewConfig.uiModel?.let { custom ->
                with(BaseViewConfig.defaultUiModel) {
                    NoDataViewUiModel(
                        if (textUIModel != null && custom.textUIModel != null) {
                            mergeTextStyle(textUIModel, custom.textUIModel)
                        } else {
                            custom.textUIModel ?: textUIModel
                        },
                        if (iconUIModel != null && custom.iconUIModel != null) {
                            mergeImageOptions(iconUIModel, custom.iconUIModel)
                        } else {
                            custom.iconUIModel ?: iconUIModel
                        },
                        custom.iconToTextPaddingInDp ?: iconToTextPaddingInDp,
                    )
                }
            } ?: BaseViewConfig.defaultUiModel
        // A second merge lays the model over DefaultUIModels.defaultIcon, so fields it leaves
        // unset take that default; with no icon model the default icon is used whole.
        val iconUIModel =
            if (uiModel.iconUIModel != null) {
                mergeImageOptions(
                    base = DefaultUIModels.defaultIcon,
                    override = uiModel.iconUIModel,
                )
            } else {
                DefaultUIModels.defaultIcon
            }
        val iconView =
            IconView(
                context = context,
                akIconUIModel = iconUIModel,
                parent = ViewLayoutType.ConstraintLayoutType,
                
                id = R.id.ak_no_data_icon_view,
            ).also {
                applyBackground(
                    it,
                        BorderStyle(
                            backgroundColor = AkSolidColor(android.graphics.Color.TRANSPARENT),
                            cornerRadius = RoundedSize(500f),
                            stroke = StrokeConfig(color = AKLColorRes(2131099685)),
                        ),
                )
            }
        // The text model gets the same second merge, over DefaultUIModels.defaultText.
        val textUIModel =
            if (uiModel.textUIModel != null) {
                mergeTextStyle(
                    base = DefaultUIModels.defaultText,
                    override = uiModel.textUIModel,
                )
            } else {
                DefaultUIModels.defaultText
            }
        val textView =
            AkTextView(
                context = context,
                akTextUIModel = textUIModel,
                parent = AKLayoutType.MATCH_PARENT,
                viewId = R.id.ak_no_data_text_view,
            )
        addView(iconView)
        addView(textView)
        orientation = LinearLayout.VERTICAL
        if (layoutParams == null) {
            layoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                )
        }
        gravity = Gravity.CENTER
        iconView.layoutParams =
            (iconView.layoutParams as MarginLayoutParams).apply {
                uiModel.iconToTextPaddingInDp?.let {
                    bottomMargin = dpToPx(it.toFloat()).toInt()
                }
            }
        // The content comes from the config's text() and icon() calls and is set after styling, as
        // in the first constructor.
        textView.setText(baseViewConfig.text)
        applyIcon(iconView, baseViewConfig.icon)
        val dp24 = dpToPx(24f).toInt()
        setPadding(dp24, dp24, dp24, dp24)
    }
}
