/*
 * Holds optional padding in dp; AkTextView applies only the non-null sides.
 */
package app.model

data class AKLPaddingInDp(
    val left: Float?,
    val right: Float?,
    val top: Float?,
    val bottom: Float?
)
