package lansator.ui.model

// The grid models are declared under the LansaTor names and used under the Grid names.
typealias GridGroupHolderUIModel = LansaTorGroupHolderUIModel
typealias GridViewUIModel = LansaTorViewUIModel
typealias GridItemViewHolderUIModel = LansaTorItemViewHolderUIModel
// The group header of a menu-list group, declared as MLGroupHeaderUIModel.
typealias GroupHeaderUIModel = MLGroupHeaderUIModel
