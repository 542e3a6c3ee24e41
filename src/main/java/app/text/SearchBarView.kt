/*
 * Lays out a one-row search bar in a ConstraintLayout: a search icon at the start, an edit text in
 * the middle and a clear icon at the end, which starts hidden. The init block merges the
 * configured UI model over the default, creates the three children and adds them, then positions
 * them with a ConstraintSet. It then applies margins, background, the config's icons and the clear
 * icon's accessibility label. The three private functions only add connections to the set they are
 * given, and they need the children to exist first.
 */
package app.text

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import app.search.AKLSearchViewConfig
import app.units.dpToPx
import merge.mergeTextOptions
import viewext.applyBackground
import viewext.applyIcon
import com.zoho.mobile.aklist.editlist.ui.views.AkEditText

internal class SearchBarView(context: Context, searchViewConfig: AKLSearchViewConfig) :
    ConstraintLayout(context, null, 0) {

    /**
     * Starts GONE; unlike the search icon it is reported to accessibility services, with a content
     * description.
     */
    val clearSearchIconView: IconView

    val searchEditTextView: AkEditText

    private val searchIconView: IconView

    init {
        id = R.id.ak_searchbar_parent
        // Default params fill the width and wrap the height; params that already exist are kept.
        if (layoutParams == null) {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
        // A given model is merged over the default; without one the default is used whole.
        val uiModel =
            searchViewConfig.searchViewUIModel?.let {
                mergeTextOptions(AKLSearchViewConfig.defaultSearchViewUIModel, it)
            } ?: AKLSearchViewConfig.defaultSearchViewUIModel
        searchIconView =
            IconView(
                context = context,
                akIconUIModel =
                    uiModel.searchIconUIModel ?: AKLSearchViewConfig.defaultSearchIconStyle,
                parent = ViewLayoutType.ConstraintLayoutType,
                id = R.id.ak_search_button,
            )
        searchEditTextView =
            AkEditText(
                context = context,
                hintText = searchViewConfig.searchHint,
                akTextUIModel =
                    uiModel.searchTextUIModel ?: AKLSearchViewConfig.defaultSearchHintStyle,
                hintTextColor = uiModel.searchHintTextColor,
                searchCursor = searchViewConfig.cursor,
            )
        clearSearchIconView =
            IconView(
                context = context,
                akIconUIModel =
                    uiModel.clearSearchIconUIModel ?: AKLSearchViewConfig.defaultClearIconStyle,
                parent = ViewLayoutType.ConstraintLayoutType,
                id = R.id.ak_clear_search_icon,
            )
                .apply { visibility = View.GONE }
        addView(searchIconView)
        addView(searchEditTextView)
        addView(clearSearchIconView)
        // The set is cloned after the children are added, so it holds entries for them, and it is
        // applied only once all three groups of connections are in place.
        ConstraintSet().also {
            it.clone(this)
            setUpSearchIconConstraints(it)
            setUpSearchEditTextViewConstraints(it)
            setUpClearSearchIconConstraints(it)
            it.applyTo(this)
        }
        (layoutParams as ViewGroup.MarginLayoutParams)
            .also {
                uiModel.marginTopInDp?.let { top -> it.topMargin = dpToPx(top.toFloat()).toInt() }
                uiModel.marginStartInDp?.let { start ->
                    it.marginStart = dpToPx(start.toFloat()).toInt()
                }
                uiModel.marginEndInDp?.let { end -> it.marginEnd = dpToPx(end.toFloat()).toInt() }
            }
            .apply {
                layoutParams = this
            }
        uiModel.background?.let { applyBackground(this, it) }
        applyIcon(searchIconView, searchViewConfig.searchIcon)
        applyIcon(clearSearchIconView, searchViewConfig.clearSearchIcon)
        // IconView's init turned accessibility off, so this has to come after construction for the
        // clear icon to be reported to accessibility services with its label.
        clearSearchIconView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        clearSearchIconView.contentDescription = context.getString(2132017180)
    }

    private fun setUpClearSearchIconConstraints(constraintSet: ConstraintSet) {
        with(constraintSet) {
            connect(clearSearchIconView.id, TOP, id, TOP)
            connect(clearSearchIconView.id, BOTTOM, id, BOTTOM)
            connect(clearSearchIconView.id, END, id, END)
        }
    }

    /**
     * The edit text spans from the search icon's end to the clear icon's start; while the clear
     * icon is GONE, ConstraintLayout collapses it to a point at the parent's end, so the text
     * reaches the end.
     */
    private fun setUpSearchEditTextViewConstraints(constraintSet: ConstraintSet) {
        with(constraintSet) {
            connect(searchEditTextView.id, TOP, id, TOP)
            connect(searchEditTextView.id, BOTTOM, id, BOTTOM)
            connect(searchEditTextView.id, START, searchIconView.id, END)
            connect(searchEditTextView.id, END, clearSearchIconView.id, START)
        }
    }

    private fun setUpSearchIconConstraints(constraintSet: ConstraintSet) {
        with(constraintSet) {
            connect(searchIconView.id, TOP, id, TOP)
            connect(searchIconView.id, BOTTOM, id, BOTTOM)
            connect(searchIconView.id, START, id, START)
        }
    }
}
