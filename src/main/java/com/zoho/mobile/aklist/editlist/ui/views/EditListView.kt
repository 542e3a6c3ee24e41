/*
 * Builds a searchable multi-select list inside a ConstraintLayout from an info bar, a search bar,
 * a MultiSelectRecyclerView and two empty-state views, all created anew by applyEditListConfig.
 * That call clears the layout and works out the info bar style and margins from the config. It
 * sizes the recycler from this view's own height mode, fills it with items, adds the children and
 * wires their positions through one ConstraintSet. Search text, focus, editor actions, the clear
 * icon and list scrolling are handed to listener objects that receive this view and the
 * communicator. SearchTextWatcher reaches back into searchView, searchNoResultView and the
 * recycler to toggle them, which is why those fields are internal. The visibility of the search
 * bar and the no-data view is settled last, from the item list and the config.
 */
package com.zoho.mobile.aklist.editlist.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.header.SearchCommunicator
import app.editlist.config.ELInfoConfig
import app.editlist.config.EditListViewConfig
import app.elements.ListItem
import app.elements.SingleItem
import app.ui.ViewClickHandler
import app.util3.AppUtils
import app.header.MultiSelectionCommunicator
import app.tasks.SwitchTask
import style.InfoBarUIModel
import util.MathUtils
import app.text.AkTextView
import app.text.NoResultView
import app.text.SearchBarView

class EditListView: ConstraintLayout {
    private lateinit var infoBarView: AkTextView
    internal lateinit var searchView: SearchBarView
    internal lateinit var customizerListSelectionRecyclerView: MultiSelectRecyclerView
    internal lateinit var searchNoResultView: NoResultView
    /**
     * Stays null unless the config supplies noDataViewConfig, so every use goes through a safe
     * call.
     */
    private var noDataView: NoResultView? = null


    /**
     * Set only by applyEditListConfig; setUpNoDataView checks isInitialized before reading it.
     */
    private lateinit var editListViewConfig: EditListViewConfig
    /**
     * Reads through the lateinit recycler, so reading it before applyEditListConfig has run throws
     * UninitializedPropertyAccessException.
     */
    val allItemsList: List<ListItem>
        get() = customizerListSelectionRecyclerView.getAllItemsList()


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * This method applies edit list configuration.
     *
     * @param entryItems
     * @param selectedItems
     * @param editListViewConfig
     * @param multiSelectionCommunicator
     */
    fun applyEditListConfig(
        entryItems: List<ListItem>,
        selectedItems: List<ListItem>,
        editListViewConfig: EditListViewConfig,
        multiSelectionCommunicator: MultiSelectionCommunicator
    ) {
        // Clearing first makes the method repeatable: each call builds fresh child views and
        // reassigns the lateinit fields, so listeners and constraints only ever refer to the
        // current set of children.
        removeAllViews()

        this.editListViewConfig = editListViewConfig

        val infoTextConfig = editListViewConfig.infoTextConfig
        // Three cases: with no info bar config the default model is used as is; with a config
        // whose style is null the default style is used; with both styles present they are merged
        // by AppUtils.mergeTextStyle (default first, provided second), and if only the provided
        // style exists it is used unmerged.
        val infoBarUIModel = infoTextConfig.infoBarUIModel.let { infoBarConfig ->
            if (infoBarConfig != null) {
                val textStyleMerged =
                    infoBarConfig.style?.let { providedStyle ->
                        ELInfoConfig.defaultInfoBarUiModel.style?.let {
                            AppUtils.mergeTextStyle(
                                it,
                                providedStyle
                            )
                        } ?: providedStyle
                    } ?: ELInfoConfig.defaultInfoBarUiModel.style

                // Any margin the config leaves null becomes 8f; the values are in dp and are
                // converted to pixels below.
                InfoBarUIModel(
                    style = textStyleMerged,
                    topMargin = infoBarConfig.topMargin ?: 8f,
                    marginStart = infoBarConfig.marginStart ?: 8f,
                    marginEnd = infoBarConfig.marginEnd ?: 8f
                )
            }
            else {
                ELInfoConfig.defaultInfoBarUiModel
            }
        }
        // A model with no style at all still gets ELInfoConfig.defaultTextStyle, so AkTextView
        // always receives a style.
        val textStyle = infoBarUIModel.style ?: ELInfoConfig.defaultTextStyle
        infoBarView = AkTextView(context,textStyle, 1, R.id.el_info_bar_top_view)
        infoBarView.text = infoTextConfig.infoText


        // The cast assumes AkTextView already carries MarginLayoutParams; if it had none or
        // another type, the cast would throw.
        val params = (infoBarView.layoutParams as ViewGroup.MarginLayoutParams)
        // Each margin goes dp to pixels through MathUtils.dpToPx and is truncated by toInt; a null
        // margin leaves the existing value in params untouched.
        val topMargin = infoBarUIModel.topMargin?.let { MathUtils.dpToPx(it).toInt() }
        val marginStart = infoBarUIModel.marginStart?.let { MathUtils.dpToPx(it).toInt() }
        val marginEnd = infoBarUIModel.marginEnd?.let { MathUtils.dpToPx(it).toInt() }

        if(topMargin != null) params.topMargin = topMargin
        if(marginStart != null) params.marginStart = marginStart
        if(marginEnd != null) params.marginEnd = marginEnd

        infoBarView.layoutParams = params

        val searchViewConfig = editListViewConfig.searchViewConfig
        searchView = SearchBarView(context, searchViewConfig)
        customizerListSelectionRecyclerView =
            MultiSelectRecyclerView(context, null, 0)
        // ConstraintSet addresses views by id, so the recycler needs a real id before the
        // constraints are built; an id that is already set is kept.
        if(customizerListSelectionRecyclerView.id == View.NO_ID) {
            customizerListSelectionRecyclerView.id = R.id.recyclerViewEditList
        }

        searchNoResultView =
            NoResultView(context, searchViewConfig.noResultConfig)

        noDataView = editListViewConfig.noDataViewConfig?.let {
            NoResultView(context, it)
        }

        // Configure layout based on height setting
        when (layoutParams.height) {
            // The branch reads this view's own layoutParams.height, so the view must already have
            // layout params from its parent or inflation. MATCH_CONSTRAINT lets the constraints
            // stretch the list from the search bar down to the bottom.
            LayoutParams.MATCH_PARENT -> {
                customizerListSelectionRecyclerView.layoutParams =
                    LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_CONSTRAINT)
            }
            // In wrap mode the list keeps its content height, and setRecyclerViewConstraints
            // leaves its bottom free. The SwitchTask is queued with post, so it runs after the
            // current message, not during this call.
            LayoutParams.WRAP_CONTENT -> {
                customizerListSelectionRecyclerView.layoutParams =
                    LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT)
                post(SwitchTask(this, 19))
            }
            else -> {
                customizerListSelectionRecyclerView.layoutParams =
                    LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_CONSTRAINT)
            }
        }

        customizerListSelectionRecyclerView.setItems(
            entryItems, selectedItems,
            editListViewConfig.recyclerViewConfig, multiSelectionCommunicator, 1
        )
        // Add views to the layout
        addView(infoBarView)
        // The list and the search no-result view occupy the same region, and the no-data view
        // covers it too; they are shown one at a time by visibility.
        addView(searchView)
        addView(searchNoResultView)
        addView(customizerListSelectionRecyclerView)
        noDataView?.let {
            addView(it)
        }
        // Both empty-state views start hidden; setUpNoDataView and the search watcher show them
        // when needed.
        noDataView?.visibility = View.GONE
        searchNoResultView.visibility = View.GONE
        // Set up ConstraintSet
        val constraintSet = ConstraintSet()
        // Cloning must come after every addView, so the set holds each child's id and current
        // params; applyTo then writes the joined constraints back in one pass.
        constraintSet.clone(this)
        setInfoBarConstraints(constraintSet)
        setSearchViewConstraints(constraintSet)
        setNoResultsViewConstraints(constraintSet)
        setNoDataViewConstraints(constraintSet)
        setRecyclerViewConstraints(constraintSet)
        constraintSet.applyTo(this)

        // Set layout parameters for no results view
        val layoutParams = searchNoResultView.layoutParams as LayoutParams
        layoutParams.verticalWeight = 0.1f
        // The listeners are attached to the new search bar and list, so a repeat call does not
        // stack listeners on old views.
        setSearch(multiSelectionCommunicator)
        // Set visibility for customizer search view
        val countSingleItem = entryItems.count { it is SingleItem }
        if (countSingleItem < searchViewConfig.minItemsRequiredForSearch) {
            searchView.visibility = View.GONE
        } else {
            searchView.visibility = View.VISIBLE
        }
        // Runs last so that, for an empty list, its hiding of searchView overrides the VISIBLE set
        // just above.
        setUpNoDataView(entryItems)
    }

    /**
     * This method sets info bar constraints.
     *
     * @param constraintSet
     */
    private fun setInfoBarConstraints(constraintSet: ConstraintSet) {
        // Pinning the info bar to the top, start and end of this layout anchors the whole vertical
        // stack.
        constraintSet.connect(
            infoBarView.id,
            ConstraintSet.TOP,
            id,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            infoBarView.id,
            ConstraintSet.START,
            id,
            ConstraintSet.START
        )
        constraintSet.connect(
            infoBarView.id,
            ConstraintSet.END,
            id,
            ConstraintSet.END
        )
    }

    private fun setNoDataViewConstraints(constraintSet: ConstraintSet) {
        // The no-data view spans from the info bar down to the bottom, so when shown it covers
        // both the search bar and list area.
        noDataView?.let { view ->
            val id = view.id
            constraintSet.connect(
                id,
                ConstraintSet.TOP,
                infoBarView.id,
                ConstraintSet.BOTTOM
            )
            constraintSet.connect(
                view.id,
                ConstraintSet.BOTTOM,
                this.id,
                ConstraintSet.BOTTOM
            )
            constraintSet.connect(
                view.id,
                ConstraintSet.START,
                this.id,
                ConstraintSet.START
            )
            constraintSet.connect(
                view.id,
                ConstraintSet.END,
                this.id,
                ConstraintSet.END
            )
        }
    }

    /**
     * This method sets no results view constraints.
     *
     * @param constraintSet
     */
    private fun setNoResultsViewConstraints(constraintSet: ConstraintSet) {
        // The numeric sides are ConstraintSet's side constants: 3 is TOP, 4 BOTTOM, 6 START, 7
        // END. This places the no-result view from the search bar's bottom to the layout's bottom,
        // the same region as the list.
        constraintSet.connect(
            searchNoResultView.id,
            3,
            searchView.id,
            4
        )
        constraintSet.connect(
            searchNoResultView.id,
            4,
            id,
            4
        )
        constraintSet.connect(
            searchNoResultView.id,
            6,
            id,
            6
        )
        constraintSet.connect(
            searchNoResultView.id,
            7,
            id,
            7
        )
    }

    /**
     * This method sets recycler view constraints.
     *
     * @param constraintSet
     */
    private fun setRecyclerViewConstraints(constraintSet: ConstraintSet) {
        // The list hangs from the search bar's bottom; when the search bar is GONE,
        // ConstraintLayout collapses it and the list moves up under the info bar.
        constraintSet.connect(
            customizerListSelectionRecyclerView.id,
            3,
            searchView.id,
            4
        )
        // In WRAP_CONTENT mode the bottom is left free, so the list keeps its wrapped height, not
        // stretching to the parent's bottom.
        if (layoutParams.height != LayoutParams.WRAP_CONTENT) {
            constraintSet.connect(
                customizerListSelectionRecyclerView.id,
                4,
                id,
                4
            )
        }
        constraintSet.connect(
            customizerListSelectionRecyclerView.id,
            6,
            id,
            6
        )
        constraintSet.connect(
            customizerListSelectionRecyclerView.id,
            7,
            id,
            7
        )
    }

    /**
     * This method sets search based on search communicator type.
     *
     * @param searchCommunicator
     */
    private fun setSearch(searchCommunicator: SearchCommunicator) {
        // The first argument 0 given to the listeners here is SearchTextWatcher's DEFAULT_MODE,
        // which makes it take the edit-list branch that casts the layout to EditListView and the
        // communicator to SearchCommunicator.
        searchView.searchEditTextView.onFocusChangeListener =
            FocusChangeListener(
                0,
                this,
                searchCommunicator
            )
        searchView.searchEditTextView.addTextChangedListener(
            SearchTextWatcher(
                0, this,
                searchCommunicator
            )
        )
        searchView.clearSearchIconView.setOnClickListener(
            ViewClickHandler(
                this,
                9
            )
        )
        searchView.searchEditTextView.setOnEditorActionListener(
            EditorActionListener(
                0, this,
                searchCommunicator
            )
        )

        // The scroll listener receives the same communicator and this view, so scrolling the list
        // is handled by the same search wiring.
        customizerListSelectionRecyclerView.addOnScrollListener(
            KeyboardHidingScrollListener(
                searchCommunicator,
                this
            )
        )
    }

    /**
     * This method sets search view constraints.
     *
     * @param constraintSet
     */
    private fun setSearchViewConstraints(constraintSet: ConstraintSet) {
        // The search bar sits under the info bar; if the info bar is GONE, it rises to the top of
        // the layout.
        constraintSet.connect(
            searchView.id,
            3,
            infoBarView.id,
            4
        )
        constraintSet.connect(
            searchView.id,
            6,
            id,
            6
        )
        constraintSet.connect(
            searchView.id,
            7,
            id,
            7
        )
    }

    /**
     * This method sets up no data view.
     *
     * @param items
     */
    private fun setUpNoDataView(items: List<ListItem>) {
        // Guards calls made before any config has been applied.
        if (!::editListViewConfig.isInitialized) return
        val noDataConfig = editListViewConfig.noDataViewConfig

        // Both conditions are needed; noDataView exists only when noDataViewConfig was present at
        // apply time.
        if (items.isEmpty() && noDataConfig != null) {
            noDataView?.visibility = View.VISIBLE
            // INVISIBLE, not GONE, keeps the list's space in the layout while the no-data view
            // covers it.
            customizerListSelectionRecyclerView.visibility = View.INVISIBLE
            searchView.visibility = View.GONE

            if (noDataConfig.hideInfoBar) {
                infoBarView.visibility = View.GONE
            } else {
                infoBarView.visibility = View.VISIBLE
            }
        } else {
            // The non-empty path restores the list and info bar but leaves searchView as
            // applyEditListConfig set it from the item count.
            noDataView?.visibility = View.GONE
            customizerListSelectionRecyclerView.visibility = View.VISIBLE
            infoBarView.visibility = View.VISIBLE
        }
    }





    /**
     * Static entry point that only forwards to the instance method of the same name on the given
     * view.
     */
    companion object {
        /** The screens configure a list view through this static form. */
        fun applyEditListConfig(
            listView: EditListView,
            entryItems: List<ListItem>,
            selectedItems: List<ListItem>,
            editListViewConfig: EditListViewConfig,
            multiSelectionCommunicator: MultiSelectionCommunicator
        ) = listView.applyEditListConfig(entryItems, selectedItems, editListViewConfig, multiSelectionCommunicator)
    }
}
