/*
 * A Density whose sp-to-px and dp-to-sp conversions delegate to the FontScaleConverter it holds.
 * density and fontScale take part only in equality, hash and toString.
 */
package density

import fontscale.FontScaleConverter
import units.packTextUnit

/**
 * Density whose sp conversions go through a font scale converter.
 */
internal class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: FontScaleConverter,
) : Density {
    /**
     * Only Sp values are converted, and their raw number goes to convertFromSp. Any other unit
     * type reaches error() and throws IllegalStateException.
     */
    override fun toPx(sp: TextUnit): Float {
        return when (sp.type) {
            TextUnitType.Sp -> converter.convertFromSp(sp.value)
            else -> error("Only Sp can convert to Px")
        }
    }

    // 4294967296L is the Sp unit type
    override fun toSp(dp: Dp): TextUnit = packTextUnit(converter.convertToSp(dp.value), 4294967296L)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityWithConverter) return false

        // Float compareTo treats NaN as equal to NaN and 0.0f as different from -0.0f. This
        // matches Float.hashCode, so equal objects keep equal hashes.
        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false
        if (converter != other.converter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + fontScale.hashCode()
        result = 31 * result + converter.hashCode()
        return result
    }

    override fun toString(): String {
        return "DensityWithConverter(density=$density, fontScale=$fontScale, converter=$converter)"
    }
}
