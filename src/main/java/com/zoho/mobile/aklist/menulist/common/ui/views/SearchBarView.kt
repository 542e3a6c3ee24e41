/*
 * Builds a search bar: a leading search icon, an edit text and a trailing clear icon that starts
 * hidden, with the text field stretched between the two icons. The config's search view UI model
 * is merged over the library default. Each icon or text style falls back to its own default when
 * the merged model leaves it null. Margins, background, icons and accessibility text are set once
 * at construction. The three child views are public, and nothing in this class makes the clear
 * icon visible.
 */
package com.zoho.mobile.aklist.menulist.common.ui.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.zoho.mobile.aklist.R
import com.zoho.mobile.aklist.editlist.ui.views.AkEditText
import util.MathUtils
import app.util3.AppUtils
import app.search.AKLSearchViewConfig
import app.viewconfig.SearchViewConfig
import viewext.applyBackground
import viewext.applyIcon
import app.text.IconView

internal class SearchBarView(
    context: Context,
    searchViewConfig: SearchViewConfig
) : ConstraintLayout(context, null, 0) {

    val searchIconView: IconView
    val searchEditTextView: AkEditText
    val clearSearchIconView: IconView

    init {
        // The id is always set here, because the constraints below connect the children to it.
        id = R.id.akl_search_bar_view_id
        if (layoutParams == null) {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }

        val processedSearchViewUiModel =
            searchViewConfig.searchViewUIModel?.let { config ->
                AppUtils.mergeSearchViewUiModel(
                    AKLSearchViewConfig.defaultSearchViewUIModel,
                    config
                )
            }
                ?: AKLSearchViewConfig.defaultSearchViewUIModel

        // Uses the default search icon style when the merged model has none. The same fallback
        // applies to the text style and the clear icon below.
        searchIconView = IconView(
            context,
            processedSearchViewUiModel.searchIconUIModel
                ?: AKLSearchViewConfig.defaultSearchIconStyle,
            R.id.akl_search_bar_search_icon_id,
            1
        )

        // The hint text and cursor come straight from the config. Only the text style and the hint
        // color come from the merged model.
        searchEditTextView = AkEditText(
            context,
            searchViewConfig.searchHint,
            processedSearchViewUiModel.searchTextUIModel
                ?: AKLSearchViewConfig.defaultSearchHintStyle,
            processedSearchViewUiModel.searchHintTextColor,
            searchViewConfig.cursor
        )

        clearSearchIconView = IconView(
            context,
            processedSearchViewUiModel.clearSearchIconUIModel
                ?: AKLSearchViewConfig.defaultClearIconStyle,
            R.id.akl_search_bar_clear_search_icon_id,
            1
        )
        // A GONE view counts as a zero-size point at the end edge, so the edit text reaches the
        // end of the bar until the icon is shown.
        clearSearchIconView.visibility = GONE
        addView(searchIconView)
        addView(searchEditTextView)
        addView(clearSearchIconView)

        val constraintSetBuilder = ConstraintSet()
        constraintSetBuilder.clone(this)
        setUpSearchIconConstraints(constraintSetBuilder)
        setUpSearchEditTextViewConstraints(constraintSetBuilder)
        setUpClearSearchIconConstraints(constraintSetBuilder)

        constraintSetBuilder.applyTo(this)

        // The cast relies on the params being MarginLayoutParams, which the ConstraintLayout
        // default set above is.
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        val tmg = processedSearchViewUiModel.marginTopInDp?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val smg = processedSearchViewUiModel.marginStartInDp?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val emg = processedSearchViewUiModel.marginEndInDp?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        // Only the top, start and end margins can be set here, and the bottom margin stays
        // unchanged. A null value keeps the current margin.
        tmg?.let { layoutParams.topMargin = it }
        smg?.let { layoutParams.marginStart = it }
        emg?.let { layoutParams.marginEnd = it }
        this.layoutParams = layoutParams
        // Without a background in the merged model, the view keeps whatever background it already
        // had.
        processedSearchViewUiModel.background?.let { applyBackground(this, it) }

        // The config's icons are applied after both IconViews are built from their style models.
        applyIcon(searchIconView, searchViewConfig.searchIcon)
        applyIcon(clearSearchIconView, searchViewConfig.clearSearchIcon)
        // The clear icon is the only child given a spoken description and marked important for
        // accessibility.
        clearSearchIconView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        clearSearchIconView.contentDescription =
            context.getString(R.string.string_search_icon_close_content_desc)
    }

    /**
     * The clear icon is centered vertically and pinned to the end edge.
     */
    private fun setUpClearSearchIconConstraints(constraintSetBuilder: ConstraintSet) {
        with(constraintSetBuilder) {
            connect(
                clearSearchIconView.id, ConstraintSet.TOP,
                this@SearchBarView.id, ConstraintSet.TOP
            )
            connect(
                clearSearchIconView.id, ConstraintSet.BOTTOM,
                this@SearchBarView.id, ConstraintSet.BOTTOM
            )
            connect(
                clearSearchIconView.id, ConstraintSet.END,
                this@SearchBarView.id, ConstraintSet.END
            )
        }
    }

    /**
     * The edit text is centered vertically and spans from the search icon's end to the clear
     * icon's start.
     */
    private fun setUpSearchEditTextViewConstraints(constraintSetBuilder: ConstraintSet) {
        with(constraintSetBuilder) {
            connect(
                searchEditTextView.id, ConstraintSet.TOP,
                this@SearchBarView.id, ConstraintSet.TOP
            )
            connect(
                searchEditTextView.id, ConstraintSet.BOTTOM,
                this@SearchBarView.id, ConstraintSet.BOTTOM
            )
            connect(
                searchEditTextView.id, ConstraintSet.START,
                searchIconView.id, ConstraintSet.END
            )
            connect(
                searchEditTextView.id, ConstraintSet.END,
                clearSearchIconView.id, ConstraintSet.START
            )
        }
    }

    /**
     * The search icon is centered vertically and pinned to the start edge.
     */
    private fun setUpSearchIconConstraints(constraintSetBuilder: ConstraintSet) {
        with(constraintSetBuilder) {
            connect(
                searchIconView.id, ConstraintSet.TOP,
                this@SearchBarView.id, ConstraintSet.TOP
            )
            connect(
                searchIconView.id, ConstraintSet.BOTTOM,
                this@SearchBarView.id, ConstraintSet.BOTTOM
            )
            connect(
                searchIconView.id, ConstraintSet.START,
                this@SearchBarView.id, ConstraintSet.START
            )
        }
    }
}
