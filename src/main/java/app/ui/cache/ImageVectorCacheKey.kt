/*
 * Pairs an ImageVector with an integer of config flags as one data-class key, equal when both
 * fields are equal.
 */
package app.ui.cache

import androidx.compose.ui.graphics.vector.ImageVector

data class ImageVectorCacheKey(
    val imageVector: ImageVector,
    val configFlags: Int,
) {
    override fun toString(): String =
        "ImageVectorEntry(imageVector=$imageVector, configFlags=$configFlags)"
}
