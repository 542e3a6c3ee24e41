/*
 * Groups a text style, an icon style and the dp gap between them.
 */
package app.model

data class AKLNoDataViewUIModel(
    val textUIModel: TextStyle?,
    val iconUIModel: AKLIconUIModel?,
    val iconToTextPaddingInDp: Float?
)
