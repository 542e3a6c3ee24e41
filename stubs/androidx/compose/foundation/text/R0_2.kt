// Stand-in for the obfuscated name androidx.compose.foundation.text.R0_2: KeyboardOptions as lowered code makes
// it, R0_2(keyboardType, mask), every other option at its default (KeyboardType values: 1 Text, 2 Ascii,
// 3 Number, 4 Phone, 5 Uri, 6 Email, 7 Password, 8 NumberPassword, 9 Decimal). Part of the Compose bridge:
// real is the real KeyboardOptions, which the text field stand-in hands on.
package androidx.compose.foundation.text

import androidx.compose.ui.text.input.KeyboardType

class R0_2(keyboardType: Int, mask: Int) {
    @JvmField
    val real: KeyboardOptions =
        if (mask and 4 != 0) KeyboardOptions.Default else KeyboardOptions(keyboardType = type(keyboardType))

    override fun equals(other: Any?): Boolean = other is R0_2 && other.real == real

    override fun hashCode(): Int = real.hashCode()

    companion object {
        private fun type(value: Int): KeyboardType = when (value) {
            2 -> KeyboardType.Ascii
            3 -> KeyboardType.Number
            4 -> KeyboardType.Phone
            5 -> KeyboardType.Uri
            6 -> KeyboardType.Email
            7 -> KeyboardType.Password
            8 -> KeyboardType.NumberPassword
            9 -> KeyboardType.Decimal
            else -> KeyboardType.Text
        }

        /** The real KeyboardOptions behind options that lowered code holds. */
        @JvmStatic
        fun real(options: Any?): KeyboardOptions? = if (options is R0_2) options.real else options as KeyboardOptions?
    }
}
