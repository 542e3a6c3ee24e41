/*
 * Empty-state text and icon for the edit list; by default it uses BaseViewConfig's model and hides
 * the info bar.
 */
package app.editlist.config

import app.model.NoDataViewUiModel
import app.search.BaseViewConfig
import ui.model.Icon

data class ELNoDataViewConfig(override val text: String,override val icon: Icon?,override val uiModel: NoDataViewUiModel = BaseViewConfig.defaultUiModel,val hideInfoBar: Boolean = true):BaseViewConfig()
