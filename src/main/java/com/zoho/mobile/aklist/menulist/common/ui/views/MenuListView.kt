/*
 * Builds a searchable menu list inside a ConstraintLayout. configure removes any earlier children,
 * creates a search bar, a recycler view, a no-result view and an optional no-data view from a
 * ViewConfig, then lays them out with a ConstraintSet and attaches listeners. The adapter gets the
 * items, selection settings and communicator, and the focus, text, editor-action and scroll
 * callbacks each get this view plus the communicator. The lateinit fields are set only in
 * configure, so it must run before the getters. After setup, visibility follows the item count,
 * and a posted task scrolls to any preselected item.
 */
package com.zoho.mobile.aklist.menulist.common.ui.views

import Z0.k_2
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.Q_2
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.ViewCallback
import com.zoho.mobile.aklist.editlist.ui.views.EditorActionListener
import com.zoho.mobile.aklist.editlist.ui.views.FocusChangeListener
import com.zoho.mobile.aklist.editlist.ui.views.SearchTextWatcher
import com.zoho.mobile.aklist.menulist.common.ui.adapter.MenuListAdapter as MLAdapter
import communicator.MLRecyclerViewCommunicator
import defaults.DefaultUIModels2
import app.ui.ViewClickHandler
import util.MathUtils
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLGroupItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem.MLTextItem as MLPlainItem
import com.zoho.mobile.aklist.menulist.common.datamodel.MLSelection as MLSettings
import app.text.NoResultView
import app.tasks.SwitchTask
import app.util3.AppUtils
import app.viewconfig.SearchViewConfig
import app.viewconfig.ViewConfig
import viewext.applyBackground

class MenuListView(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Assigned only in configure, so reading any of these lateinit fields earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var searchView: SearchBarView
    internal lateinit var mlRecyclerView: AKRecyclerView
    internal lateinit var searchNoResultView: NoResultView
    /**
     * Stays null when viewConfig has no noDataViewConfig, and every use goes through ?., so in
     * that case the view is never added.
     */
    private var noDataView : NoResultView?=null
    internal lateinit var menuListViewConfig: ViewConfig

    /**
     * Each call rebuilds from scratch, because removeAllViews drops the previous children. Order
     * matters here: the adapter and layout manager are set before checkUpdateSelectedItems, which
     * checks both by type, and the children are added before ConstraintSet.clone so that their ids
     * are in the set.
     */
    internal fun configure(
        groupsList: List<MLItem>,
        viewConfig: ViewConfig,
        communicator: MLRecyclerViewCommunicator,
        settings: MLSettings
    ) {
        removeAllViews()
        menuListViewConfig = viewConfig
        searchView = SearchBarView(context, viewConfig.searchViewConfig)
        mlRecyclerView = AKRecyclerView(context, null, 0).apply {
            filterText = ""
            // Constraints are connected by id, so the recycler needs a real id; the fixed value is
            // used only when none was assigned.
            if (id == View.NO_ID) {
                id = 2131361890
            }
        }
        searchNoResultView = NoResultView(context, viewConfig.searchViewConfig.noResultConfig)
        noDataView = viewConfig.noDataViewConfig?.let { NoResultView(context, it) }

        // Reads this view's own layout params, so the view must already have them (for example,
        // inflated into a parent) before configure is called.
        when(layoutParams.height){
            ViewGroup.LayoutParams.WRAP_CONTENT->{
                // In wrap-content mode the list wraps as well and gets no bottom constraint in
                // setRecyclerViewConstraints, so it grows downward from the search bar.
                mlRecyclerView .layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
              post(SwitchTask(this,20))
            }
            ViewGroup.LayoutParams.MATCH_PARENT->{
                // Height 0 means match-constraint, so the list fills the space between the search
                // bar and the parent's bottom edge.
                mlRecyclerView.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0)

            }
            else->{
                mlRecyclerView.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0)

            }
        }
        val recyclerViewConfig = viewConfig.recyclerViewConfig
        if (mlRecyclerView.layoutParams == null)
            mlRecyclerView.layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        mlRecyclerView.menuListAdapter =
            MLAdapter(
                groupsList,
                settings,
                recyclerViewConfig,
                mlRecyclerView,
                communicator
            )
        // The layout manager is set before the adapter is attached, so the first layout pass of
        // the new adapter uses the LinearLayoutManager.
        mlRecyclerView.adapter = null
        mlRecyclerView.layoutManager = LinearLayoutManager(mlRecyclerView.context)
        (mlRecyclerView.layoutManager as LinearLayoutManager).assertNotInLayoutOrScroll(null)
        mlRecyclerView.adapter = mlRecyclerView.menuListAdapter

        // Merges the configured UI model over the defaults and stores the result as config, so the
        // margin and padding steps below read the merged values.
        val uiModel = AppUtils.mergeFrame(DefaultUIModels2.recyclerViewUIModel,recyclerViewConfig.recyclerViewUIModel)
        mlRecyclerView.config = uiModel
        uiModel.background?.let { mlRecyclerView.applyBackground(it) }
        mlRecyclerView.config?.clipToPadding?.let { mlRecyclerView.clipToPadding = it }
        mlRecyclerView.setMargins(mlRecyclerView.config?.marginInDp)
        val padding = mlRecyclerView.config?.paddingInDp
        // Each side is converted from dp to px and truncated with toInt, and a null side leaves
        // the current padding alone. For example, a config with only top set changes just the top
        // edge.
        val paddingTop = padding?.top?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val paddingBottom = padding?.bottom?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val paddingLeft = padding?.left?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        val paddingRight = padding?.right?.let { MathUtils.dpToPx(it.toFloat()).toInt() }
        // Each call rewrites all four edges but carries the other three over from the current
        // values, so the four independent ifs combine.
        if (paddingTop != null)
            mlRecyclerView.setPaddingRelative(
                mlRecyclerView.paddingStart,
                paddingTop,
                mlRecyclerView.paddingEnd,
                mlRecyclerView.paddingBottom
            )
        if (paddingBottom != null)
            mlRecyclerView.setPaddingRelative(
                mlRecyclerView.paddingStart,
                mlRecyclerView.paddingTop,
                mlRecyclerView.paddingEnd,
                paddingBottom
            )
        // left and right are applied as relative start and end, so in a right-to-left layout the
        // left value lands on the right side.
        if (paddingLeft != null)
            mlRecyclerView.setPaddingRelative(
                paddingLeft,
                mlRecyclerView.paddingTop,
                mlRecyclerView.paddingEnd,
                mlRecyclerView.paddingBottom
            )
        if (paddingRight != null)
            mlRecyclerView.setPaddingRelative(
                mlRecyclerView.paddingStart,
                mlRecyclerView.paddingTop,
                paddingRight,
                mlRecyclerView.paddingBottom
            )

        // The scroll work inside is posted, so it runs after these children are added and laid
        // out.
        settings.selectedItem?.let { selectedItemSettings ->
            checkUpdateSelectedItems(selectedItemSettings)
        }

        // Later children draw above earlier ones, so the no-data view, added last, covers the list
        // and search bar where they overlap.
        addView(searchView)
        addView(searchNoResultView)
        addView(mlRecyclerView)
        noDataView?.let { addView(it) }

        noDataView?.visibility=View.GONE
        searchNoResultView.visibility=View.GONE
        // clone copies the current children's params, and applyTo writes the constraints back onto
        // them.
        val constraintSetBuilder = ConstraintSet()
        constraintSetBuilder.clone(this)
        setSearchViewConstraints(constraintSetBuilder)
        setNoResultsViewConstraints(constraintSetBuilder)
        setNoDataViewConstraints(constraintSetBuilder)
        setRecyclerViewConstraints(constraintSetBuilder)
        // The no-result view's vertical bias is set after applyTo, which would otherwise replace
        // it with the set's value. Bias 0.1 puts it near the search bar instead of centred.
        constraintSetBuilder.applyTo(this)

        (searchNoResultView.layoutParams as LayoutParams).verticalBias =
            0.1F

        // Search focus, text changes and editor actions are reported through these listeners, each
        // holding this view and the communicator.
        searchView.searchEditTextView.setOnFocusChangeListener(
            FocusChangeListener(
                1,
                this,
                communicator
            )
        )
        searchView.searchEditTextView.addTextChangedListener(
            SearchTextWatcher(
                1,
                this,
                communicator
            )
        )
        searchView.clearSearchIconView.setOnClickListener(
            ViewClickHandler(this, 10)
        )

        searchView.searchEditTextView.setOnEditorActionListener(
            EditorActionListener(
                1,
                this,
                communicator
            )
        )
        Q_2.h(searchView, ViewCallback(this, 2))
        mlRecyclerView.addOnScrollListener(k_2(communicator,this))

        // setUpNoDataView runs second, so it can override the search bar. With
        // minItemsRequiredForSearch 0 and an empty list, the bar is first made visible, then
        // hidden when a no-data config exists.
        setSearchVisibility(groupsList)
        setUpNoDataView(groupsList)
    }

    /**
     * Pinned to all four parent edges, so the no-data view spans the whole area, including the
     * search bar's.
     */
    private fun setNoDataViewConstraints(constraintSetBuilder: ConstraintSet){
        noDataView?.let { noDataView ->
            constraintSetBuilder.connect(
                noDataView.id,
                ConstraintSet.TOP,
                id,
                ConstraintSet.TOP
            )
            constraintSetBuilder.connect(
                noDataView.id,
                ConstraintSet.BOTTOM,
                id,
                ConstraintSet.BOTTOM
            )
            constraintSetBuilder.connect(
                noDataView.id,
                ConstraintSet.START,
                id,
                ConstraintSet.START
            )
            constraintSetBuilder.connect(
                noDataView.id,
                ConstraintSet.END,
                id,
                ConstraintSet.END
            )
        }

    }

    /**
     * Occupies the space from the search bar's bottom to the parent's bottom, where the later 0.1
     * bias positions it.
     */
    private fun setNoResultsViewConstraints(constraintSetBuilder: ConstraintSet) {
        constraintSetBuilder.connect(
            searchNoResultView.id,
            ConstraintSet.TOP,
            searchView.id,
            ConstraintSet.BOTTOM
        )
        constraintSetBuilder.connect(
            searchNoResultView.id,
            ConstraintSet.BOTTOM,
            id,
            ConstraintSet.BOTTOM
        )
        constraintSetBuilder.connect(
            searchNoResultView.id,
            ConstraintSet.START,
            id,
            ConstraintSet.START
        )
        constraintSetBuilder.connect(
            searchNoResultView.id,
            ConstraintSet.END,
            id,
            ConstraintSet.END
        )
    }

    private fun setRecyclerViewConstraints(constraintSetBuilder: ConstraintSet) {
        constraintSetBuilder.connect(
            mlRecyclerView.id,
            ConstraintSet.TOP,
            searchView.id,
            ConstraintSet.BOTTOM
        )
        // Repeats configure's height check: only non-wrap heights tie the list's bottom to the
        // parent.
        if(layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
        constraintSetBuilder.connect(
                mlRecyclerView.id,
                ConstraintSet.BOTTOM,
                id,
                ConstraintSet.BOTTOM
            )
        }
        constraintSetBuilder.connect(
            mlRecyclerView.id,
            ConstraintSet.START,
            id,
            ConstraintSet.START
        )
        constraintSetBuilder.connect(
            mlRecyclerView.id,
            ConstraintSet.END,
            id,
            ConstraintSet.END
        )

    }

    private fun setSearchViewConstraints(constraintSetBuilder: ConstraintSet) {
        constraintSetBuilder.connect(
            searchView.id,
            ConstraintSet.TOP,
            this.id,
            ConstraintSet.TOP
        )
        constraintSetBuilder.connect(searchView.id, ConstraintSet.START, this.id, ConstraintSet.START)
        constraintSetBuilder.connect(searchView.id, ConstraintSet.END, this.id, ConstraintSet.END)
    }

    /**
     * Counts leaf items: every member of a group counts, each plain item counts once, and group
     * headers and other item types add nothing. For example, a group of 3 plus 2 plain items gives
     * 5, so with a minimum of 6 the bar is hidden.
     */
    private fun setSearchVisibility(itemsList: List<MLItem>){
        // Guards against being called before configure has set the config.
        if (!::menuListViewConfig.isInitialized) return
        var itemsCount = 0
        for(item in itemsList){
            when (item) {
                is MLGroupItem -> {
                     for(groupedItem in item.items){
                         itemsCount++
                     }
                }
                is MLPlainItem -> {
                    itemsCount++
                }
            }
        }
       if(itemsCount <  menuListViewConfig.searchViewConfig.minItemsRequiredForSearch){
           searchView.visibility = View.GONE
       }else{
            searchView.visibility = View.VISIBLE
       }
    }

    /**
     * The recycler becomes INVISIBLE, not GONE, so it keeps its place in the constraint layout.
     * The else branch leaves the search bar's visibility as setSearchVisibility set it.
     */
    private fun setUpNoDataView(itemsList: List<MLItem>) {
        if (!::menuListViewConfig.isInitialized) return
        if (itemsList.isEmpty() && menuListViewConfig.noDataViewConfig != null) {
            noDataView?.visibility = View.VISIBLE
            mlRecyclerView.visibility=View.INVISIBLE
            searchView.visibility=View.GONE
        } else {
            noDataView?.visibility = View.GONE
            mlRecyclerView.visibility=View.VISIBLE
        }
    }

    /**
     * Looks up the selected item by id. A match inside a group posts ScrollToPositionTask with the
     * group index and the index within the group; otherwise ScrollToViewTask gets a top-level
     * index or null. For example, with items [Group(a, b), Plain c], selecting b gives (0, 1) and
     * selecting c gives flat index 1. While searching, both lookups are skipped.
     */
    private fun checkUpdateSelectedItems(selectedItemSettings: MLPlainItem){
        // The type checks guard the casts below; if either fails, nothing is scrolled.
        if((mlRecyclerView.adapter is MLAdapter) && (mlRecyclerView.layoutManager is LinearLayoutManager)) {
            val adapter = mlRecyclerView.adapter as MLAdapter
            val isSearching = adapter.isSearching
            val itemsList = adapter.items
            val groupIndex_itemIndex: Pair<Int, Int>? =
                if(!isSearching){
                    var groupIndex_itemIndex: Pair<Int, Int>? = null
                    Lp1@for(groupIndex in itemsList.indices){
                        val item = itemsList[groupIndex]
                        if(item is MLGroupItem){
                            val groupItemsList = item.items
                            for(groupedItemIndex in groupItemsList.indices) {
                                val groupedItem = groupItemsList[groupedItemIndex]
                                if (groupedItem.id == selectedItemSettings.id) {
                                    groupIndex_itemIndex = Pair(groupIndex,groupedItemIndex)
                                    break@Lp1
                                }
                            }
                        }else if(item is MLPlainItem){
                            // a top-level item is located by its flat position below
                            if(item.id == selectedItemSettings.id){
                                break@Lp1
                            }
                        }
                    }
                    groupIndex_itemIndex
                }else {
                    null
                }
            groupIndex_itemIndex?.let {
                val groupIndex = it.first
                val itemIndex = it.second
                val layoutManager = mlRecyclerView.layoutManager as LinearLayoutManager
                // Posted so the scroll runs after the recycler has been laid out.
                mlRecyclerView.post(
                    ScrollToPositionTask(
                        layoutManager,
                        groupIndex,
                        mlRecyclerView,
                        itemIndex
                    )
                )
            }?:run{
            val layoutManager = mlRecyclerView.layoutManager as LinearLayoutManager
            var flatItemIndex : Int? = null
                if(!isSearching){
                    flatItemIndexTag@for(i in itemsList.indices) {
                        var item = itemsList[i]
                        when (item) {
                            is MLGroupItem -> {
                            }
                            is MLPlainItem -> {
                                if (item.id == selectedItemSettings.id) {
                                    flatItemIndex = i
                                    break@flatItemIndexTag
                                }

                            }

                        }
                    }
                }

            // Also posted when flatItemIndex is null, which happens while searching or when no
            // top-level item matches.
            mlRecyclerView.post(
                ScrollToViewTask(
                    flatItemIndex,
                    layoutManager,
                    mlRecyclerView
                )
            )
        }
        }
       }

    /**
     * Reads from the recycler, so this needs configure to have run first.
     */
    fun getAllItemsList(): List<MLItem> {
        return mlRecyclerView.allItemsList
    }

    fun getSearchText():String{
        // Returns an empty string when either the recycler's configuration or its search text is
        // null.
        return mlRecyclerView.getZAKRecyclerViewConfiguration()?.searchText?:""
    }

    fun getSearchViewConfig():SearchViewConfig{
      return menuListViewConfig.searchViewConfig
    }

    companion object {
        /** configure in the static form that the screens call, with the view first. */
        fun configure(
            view: MenuListView,
            groupsList: List<MLItem>,
            viewConfig: ViewConfig,
            communicator: MLRecyclerViewCommunicator,
            settings: MLSettings
        ) = view.configure(groupsList, viewConfig, communicator, settings)
    }

}
