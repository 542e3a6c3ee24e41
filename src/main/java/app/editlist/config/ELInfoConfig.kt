/*
 * Pairs the info bar text with an optional InfoBarUiModel; the companion supplies a default 14f,
 * logo-coloured style and model.
 */
package app.editlist.config

import app.model.TextStyle
import style.InfoBarUiModel
import ui.model.AKLColorRes

data class ELInfoConfig(val infoText: CharSequence, val infoBarUIModel: InfoBarUiModel?) {
    companion object {
        val defaultTextStyle = TextStyle(14f,AKLColorRes(R.color.logo),null,1,null,null,17,null)
        val defaultInfoBarUiModel = InfoBarUiModel(defaultTextStyle,8f,8f,8f)
    }
}
