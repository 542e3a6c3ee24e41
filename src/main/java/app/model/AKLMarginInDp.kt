/*
 * Holds optional margins in dp, one per side.
 */
package app.model

data class AKLMarginInDp(
    val left: Float?,
    val right: Float?,
    val top: Float?,
    val bottom: Float?
)
