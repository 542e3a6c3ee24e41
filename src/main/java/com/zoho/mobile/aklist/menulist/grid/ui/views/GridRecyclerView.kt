/*
 * Lays out grid items in a RecyclerView whose span count, item width and spacing are worked out
 * during onMeasure from two preference objects. bindDataSet stores the group preference when the
 * data set info asks for it, clears the cached width so the next measure recomputes, and installs
 * a fresh GridItemAdapter. onMeasure then picks the fixed-count or the compact layout. It writes
 * the item width back into the adapter, sets or updates a GridLayoutManager and swaps the single
 * spacing decoration. gridPreference is lateinit and must be assigned before bindDataSet or before
 * any measure that has a group preference.
 */
package com.zoho.mobile.aklist.menulist.grid.ui.views

import dimensions.dp
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem as CallerItemData
import itemdata.DataSetInfo
import communicator.MLRecyclerViewCommunicator
import defaults.DefaultGridUIModels
import defaults.DefaultUIModels
import app.menulist.grid.GridItemAdapter
import lansator.ui.model.GridGroupPreference
import lansator.ui.model.GridItemViewHolderUIModel
import lansator.ui.model.GridViewUIModel
import app.util3.AppUtils
import lansator.ui.config.GridCount
import lansator.ui.config.GridLayoutType
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem as DataContract
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.floor

/**
 * RecyclerView that sets its span count, cell width and item spacing in onMeasure from
 * gridGroupPreference and gridPreference, and redoes this when the measured width or group preference changes.
 */
internal class GridRecyclerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Width seen by the last measure that recalculated the grid. While it equals the incoming
     * width, onMeasure skips all grid setup, and null forces a recalculation.
     */
    var lastMeasuredWidth: Int? = null
    lateinit var gridPreference: GridViewUIModel

    /**
     * Rebuilt on each read: the default grid item model alone when gridPreference has none,
     * otherwise the default and the given model passed together to AppUtils.mergeDocument.
     */
    private val gridItemHolderUIModel: GridItemViewHolderUIModel
        get() {
            val gridItemHolderUIModel = gridPreference.gridItemViewHolderUIModel
            return if (gridItemHolderUIModel == null) DefaultGridUIModels.defaultGridItemUIModel else AppUtils.mergeDocument(
                DefaultGridUIModels.defaultGridItemUIModel, gridItemHolderUIModel
            )
        }

    /**
     * The one spacing decoration this view owns, kept so it can be removed before a new one is
     * added and decorations never pile up across measures.
     */
    private var itemDecoration: GridSpacingDecoration? = null

    fun bindDataSet(
        dataSetInfo: DataSetInfo,
        dataSet: List<DataContract>,
        gridGroupPreference: GridGroupPreference,
        callerItemData: CallerItemData?,
        communicator: MLRecyclerViewCommunicator,
        itemClickAdapter: GridItemClickAdapter
    ) {
        // Only a group update stores the preference and clears the cached width; otherwise the
        // current geometry stays and just the adapter is replaced.
        if (dataSetInfo.shouldUpdateGroup) {
            this@GridRecyclerView.gridGroupPreference = gridGroupPreference
            lastMeasuredWidth = null
        }

        // cellWidth is null until the first recalculating measure. After that, a new adapter
        // starts with the last computed width, which matters because onMeasure won't recompute
        // while the width is unchanged.
        adapter = GridItemAdapter(
            data = dataSet,
            itemWidth = cellWidth,
            selectedItem = callerItemData,
            gridGroupPreference = gridGroupPreference,
            gridItemViewHolderUIModel = gridItemHolderUIModel,
            mlRecyclerViewCommunicator = communicator,
            listener = GridItemClickForwarder(itemClickAdapter)
        )
    }

    /**
     * Null until bindDataSet runs with shouldUpdateGroup; while null, onMeasure only does the
     * plain RecyclerView measure.
     */
    private var gridGroupPreference: GridGroupPreference? = null
    private var cellWidth: Int? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val currentWidth = MeasureSpec.getSize(widthMeasureSpec)

        if (gridGroupPreference == null || (lastMeasuredWidth != null && lastMeasuredWidth == currentWidth)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        lastMeasuredWidth = currentWidth

        // FixedCount maps the enum straight to a span count, with DependsOnWidth taken as 3, and
        // continues below this when. Compact does all its setup inside its branch and returns.
        val spanCount = when (gridGroupPreference!!.gridLayoutType) {
            GridLayoutType.FixedCount -> when (gridGroupPreference!!.gridCount) {
                GridCount.Two -> 2
                GridCount.Three -> 3
                GridCount.Four -> 4
                GridCount.Five -> 5
                GridCount.DependsOnWidth -> 3
            }
            GridLayoutType.Compact -> {
                val itemSize =
                    (gridPreference.fixedGridItemWidthInDp ?: DefaultUIModels.defaultFixedGridItemWidthInDp).toFloat().dp.toInt()
                val gridCount = when (gridGroupPreference!!.gridCount) {
                    GridCount.Two -> 2
                    GridCount.Three -> 3
                    GridCount.Four -> 4
                    GridCount.Five -> 5
                    // No cap here, so the column count is whatever the width allows.
                    GridCount.DependsOnWidth -> null
                }
                itemDecoration?.let {
                    removeItemDecoration(it)
                }

                // Available width is the measured width minus the left and right padding from
                // gridPreference, each run through the dp extension.
                val remainingWidth = (currentWidth -
                        (gridPreference.paddingInDp?.left ?: 0f).dp -
                        (gridPreference.paddingInDp?.right ?: 0f).dp).toInt()

                val horizontalSpace =
                    gridPreference.includeSpaceInHorizontalEdges ?: false
                val verticalSpace = gridPreference.includeSpaceInVerticalEdges ?: false

                val customSpacingBetweenRows =
                    gridPreference.customSpacingBetweenRowsInDp ?: 0f
                val itemPadding =
                    (gridPreference.minimumPaddingBetweenItemsInDp ?: DefaultUIModels.defaultMinimumPaddingBetweenItemsInDp).toFloat().dp.toInt()
                // Columns that fit when each item is followed by one gap. Example: width 950, item
                // 200 and gap 50 give floor(950 / 250) = 3, with a remainder of 200.
                var requiredColumnSpan =
                    floor((remainingWidth / (itemSize.toFloat() + itemPadding))).toInt()
                // Without edge spacing the last column needs no trailing gap, so a remainder at
                // least one item wide holds one more column; in the example 200 >= 200 makes it 4.
                if (!horizontalSpace && ((remainingWidth % (itemSize + itemPadding)) >= itemSize)) {
                    requiredColumnSpan += 1
                }
                // At least one column even when the width is narrower than one item; a fixed
                // gridCount then caps the result.
                requiredColumnSpan = if (requiredColumnSpan == 0) 1 else requiredColumnSpan
                requiredColumnSpan =
                    if (gridCount == null || requiredColumnSpan <= gridCount) requiredColumnSpan else gridCount
                (adapter as? GridItemAdapter)?.apply {
                    this.itemWidth = itemSize
                    this@GridRecyclerView.cellWidth = itemWidth
                    notifyDataSetChanged()
                }
                // An existing GridLayoutManager is reused with the new span count; any other
                // manager is replaced.
                layoutManager =
                    if (layoutManager !is GridLayoutManager) GridLayoutManager(context,
                        requiredColumnSpan
                    ) else (layoutManager as GridLayoutManager).apply {
                        this.spanCount = requiredColumnSpan
                    }
                // Gaps that share the leftover width: only those between columns, or span + 2 with
                // edges. One column without edges gives 0, so the divisor falls back to 1.
                val numberOfSpaces = if (horizontalSpace) {
                    requiredColumnSpan + 2
                } else {
                    requiredColumnSpan - 1
                }
                // Integer leftover per gap; in the example (950 - 4 * 200) / 3 = 50.
                val calculation = ((remainingWidth - (itemSize * requiredColumnSpan)) /
                        if (numberOfSpaces == 0) 1 else numberOfSpaces)
                val horizontalSpacing = calculation.toInt()
                // A non-zero row spacing from gridPreference overrides the computed gap for rows
                // only.
                val verticalSpacing = if (customSpacingBetweenRows != 0f) {
                    customSpacingBetweenRows.dp.toInt()
                } else {
                    calculation
                }
                // abs keeps spacing non-negative when items are wider than the available width, as
                // with one 300 item in 250, where -50 is used as 50.
                itemDecoration = GridSpacingDecoration(
                    spanCount = requiredColumnSpan,
                    spacing = abs(horizontalSpacing),
                    verticalSpacing = abs(verticalSpacing),
                    isRtl = layoutDirection == LAYOUT_DIRECTION_RTL,
                    includeEdge = horizontalSpace
                )
                addItemDecoration(itemDecoration!!)
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                return
            }
        }

        // FixedCount path: the width is split evenly after reserving one minimum gap per column.
        itemDecoration?.let {
            removeItemDecoration(it)
        }
        val remainingWidth = (currentWidth -
                (gridPreference.paddingInDp?.left ?: 0f).dp -
                (gridPreference.paddingInDp?.right ?: 0f).dp).toInt()
        val horizontalSpace = gridPreference.includeSpaceInHorizontalEdges ?: false
        val verticalSpace = gridPreference.includeSpaceInVerticalEdges ?: false
        val customSpacingBetweenRows = gridPreference.customSpacingBetweenRowsInDp ?: 0f

        val horizontalPadding =
            (gridPreference.minimumPaddingBetweenItemsInDp ?: DefaultUIModels.defaultMinimumPaddingBetweenItemsInDp).toFloat().dp.toInt()
        // Example: width 1000, 3 columns and gap 20 give (1000 - 60) / 3 = 313 with integer
        // division.
        val finalItemWidth = (remainingWidth - (spanCount * horizontalPadding)) / spanCount
        (adapter as? GridItemAdapter)?.apply {
            this.itemWidth = finalItemWidth
            this@GridRecyclerView.cellWidth = itemWidth
            notifyDataSetChanged()
        }
        layoutManager =
            if (layoutManager !is GridLayoutManager) GridLayoutManager(context,
                spanCount
            ) else (layoutManager as GridLayoutManager).apply {
                this.spanCount = spanCount
            }

        val numberOfSpaces = if (horizontalSpace) {
            spanCount + 2
        } else {
            spanCount - 1
        }

        // Leftover width spread over the gaps; in the example without edges, (1000 - 939) / 2 =
        // 30.
        val horizontalSpacing =
            (remainingWidth - (finalItemWidth * spanCount)) / if (numberOfSpaces == 0) 1 else numberOfSpaces
        val verticalSpacing =
            if (customSpacingBetweenRows == 0f) horizontalSpacing else customSpacingBetweenRows.dp.toInt()

        itemDecoration = GridSpacingDecoration(
            spanCount = spanCount,
            spacing = abs(horizontalSpacing),
            verticalSpacing = abs(verticalSpacing),
            isRtl = layoutDirection == LAYOUT_DIRECTION_RTL,
            includeEdge = horizontalSpace
        )
        addItemDecoration(itemDecoration!!)

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Size of the current GridItemAdapter's data, or 0 when no such adapter is set or its data is
     * null.
     */
    internal fun getItemCount(): Int {
        return (adapter as? GridItemAdapter)?.data?.size ?: 0
    }
}
