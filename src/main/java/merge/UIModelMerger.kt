package merge

import app.ui.listitem.MLUIModel
import app.util3.AppUtils
import ui.list.RecyclerViewUIModel

/**
 * The menu list's model merges as its adapters call them: the updates' fields win over the base
 * ones, nested models merge field by field (AppUtils' list and row merges).
 */
object UIModelMerger {
    fun mergeUiModelWith(
        base: RecyclerViewUIModel,
        updates: RecyclerViewUIModel,
    ): RecyclerViewUIModel =
        AppUtils.mergeFrame(base, updates)

    fun mergeModels(base: MLUIModel, updates: MLUIModel): MLUIModel =
        AppUtils.mergeSegment(base, updates)

    fun merge(base: MLUIModel, updates: MLUIModel): MLUIModel = AppUtils.mergeSegment(base, updates)
}
