package app.ui.listitem

import itemmodels.MLIconTextItemUIModel
import itemmodels.MLIconTextWithButtonItemUIModel
import app.ui.model.MLDualTextItemSelectedUIModel
import app.ui.model.MLDualTextWithButtonItemSelectedUIModel
import app.ui.model.MLDualTextWithSwitchItemSelectedUIModel
import app.ui.model.MLIconDualTextItemSelectedUIModel
import app.ui.model.MLIconDualTextWithButtonItemSelectedUIModel
import app.ui.model.MLIconDualTextWithSwitchItemSelectedUIModel
import app.ui.model.MLIconTextItemSelectedUIModel
import app.ui.model.MLIconTextWithButtonItemSelectedUIModel
import app.ui.model.MLIconTextWithSwitchItemSelectedUIModel
import app.ui.model.MLTextItemSelectedUIModel
import app.ui.model.MLTextWithButtonItemSelectedUIModel
import app.ui.model.MLTextWithSwitchItemSelectedUIModel

/**
 * The menu list's row models, one for each kind of row, plain and selected; a null model keeps
 * the row's defaults.
 */
data class MLUIModel(
    val dualTextItemUIModel: MLDualTextItemUIModel? = null,
    val dualTextWithButtonItemUIModel: MLDualTextWithButtonItemUIModel? = null,
    val dualTextWithSwitchItemUIModel: MLDualTextWithSwitchItemUIModel? = null,
    val iconDualTextItemUIModel: MLIconDualTextItemUIModel? = null,
    val iconDualTextWithButtonItemUIModel: MLIconDualTextWithButtonItemUIModel? = null,
    val iconDualTextWithSwitchItemUIModel: MLIconDualTextWithSwitchItemUIModel? = null,
    val iconTextItemUIModel: MLIconTextItemUIModel? = null,
    val iconTextWithButtonItemUIModel: MLIconTextWithButtonItemUIModel? = null,
    val iconTextWithSwitchItemUIModel: MLIconTextWithSwitchItemUIModel? = null,
    val textItemUIModel: MLTextItemUIModel? = null,
    val textWithButtonItemUIModel: MLTextWithButtonItemUIModel? = null,
    val textWithSwitchItemUIModel: MLTextWithSwitchItemUIModel? = null,
    val dualTextItemSelectedUIModel: MLDualTextItemSelectedUIModel? = null,
    val dualTextWithButtonItemSelectedUIModel: MLDualTextWithButtonItemSelectedUIModel? = null,
    val dualTextWithSwitchItemSelectedUIModel: MLDualTextWithSwitchItemSelectedUIModel? = null,
    val iconDualTextItemSelectedUIModel: MLIconDualTextItemSelectedUIModel? = null,
    val iconDualTextWithButtonItemSelectedUIModel: MLIconDualTextWithButtonItemSelectedUIModel? = null,
    val iconDualTextWithSwitchItemSelectedUIModel: MLIconDualTextWithSwitchItemSelectedUIModel? = null,
    val iconTextItemSelectedUIModel: MLIconTextItemSelectedUIModel? = null,
    val iconTextWithButtonItemSelectedUIModel: MLIconTextWithButtonItemSelectedUIModel? = null,
    val iconTextWithSwitchItemSelectedUIModel: MLIconTextWithSwitchItemSelectedUIModel? = null,
    val textItemSelectedUIModel: MLTextItemSelectedUIModel? = null,
    val textWithButtonItemSelectedUIModel: MLTextWithButtonItemSelectedUIModel? = null,
    val textWithSwitchItemSelectedUIModel: MLTextWithSwitchItemSelectedUIModel? = null
)
