package app.model

// The widgets' callers name the declared AKL models under these names.
typealias IconUiModel = AKLIconUIModel
typealias MarginInDp = AKLMarginInDp
typealias PaddingInDp = AKLPaddingInDp
typealias HorizontalDividerUiModel = AKLHorizontalDividerUIModel
typealias SearchViewUiModel = AKLSearchViewUIModel
typealias NoDataViewUiModel = AKLNoDataViewUIModel
typealias NoResultUiModel = AKLNoResultUIModel
typealias SearchCursorUiModel = AKLSearchCursor
