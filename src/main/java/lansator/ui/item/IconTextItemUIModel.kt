package lansator.ui.item

// An icon-and-text cell of the menu grid, declared as griditem.GroupUiModel.
typealias IconTextItemUIModel = griditem.GroupUiModel
