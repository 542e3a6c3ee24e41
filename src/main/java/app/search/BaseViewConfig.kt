package app.search

import app.model.NoDataViewUiModel
import ui.model.Icon

/** What a list shows when it has no items: a text, an icon and their UI model. */
abstract class BaseViewConfig {
    abstract val text: String
    abstract val icon: Icon?
    abstract val uiModel: NoDataViewUiModel

    companion object {
        /** No text or icon style of its own (NoResultView lays DefaultUIModels under it), 16 dp between icon and text. */
        val defaultUiModel = NoDataViewUiModel(textUIModel = null, iconUIModel = null, iconToTextPaddingInDp = 16f)
    }
}
