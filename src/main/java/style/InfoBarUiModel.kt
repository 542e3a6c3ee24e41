package style

import app.model.TextStyle

/** The info bar above the edit list: its text style and its top, start and end margins in dp. */
data class InfoBarUiModel(
    val style: TextStyle? = null,
    val topMargin: Float? = null,
    val marginStart: Float? = null,
    val marginEnd: Float? = null
)

/** The edit list names the info bar's model so. */
typealias InfoBarUIModel = InfoBarUiModel

/** The settings screen names the info bar's model so. */
typealias InfoTextStyle = InfoBarUiModel
