// Stand-in for the obfuscated name androidx.compose.ui.text.input.F_2: TextFieldValue as lowered code makes and
// reads it (a = annotatedString, b = selection as a packed range, static b = copy). Part of the Compose bridge:
// each F_2 holds a real, immutable TextFieldValue (real), which the text field stand-in hands to the real
// BasicTextField; values coming back from it are seen as F_2 again (of).
package androidx.compose.ui.text.input

import androidx.compose.ui.text.D0_2
import androidx.compose.ui.text.g_2

class F_2(@JvmField val real: TextFieldValue) {
    /** annotatedString. */
    @JvmField
    val a: g_2 = g_2(real.annotatedString)

    /** selection, packed. */
    @JvmField
    val b: Long = D0_2.pack(real.selection)

    /** TextFieldValue() with every argument at its default. */
    constructor() : this(TextFieldValue())

    /** TextFieldValue(text, selection, composition = null); mask bits 1 and 2 leave text and selection at their defaults. */
    constructor(mask: Int, text: String?, selection: Long) : this(
        TextFieldValue(
            if (mask and 1 != 0) "" else text ?: "",
            if (mask and 2 != 0) androidx.compose.ui.text.TextRange.Zero else D0_2.range(selection),
        ),
    )

    override fun equals(other: Any?): Boolean = other is F_2 && other.real == real

    override fun hashCode(): Int = real.hashCode()

    override fun toString(): String = real.toString()

    companion object {
        /** value.copy(text = text, selection = selection). */
        @JvmStatic
        fun b(value: F_2, text: String, selection: Long): F_2 = F_2(value.real.copy(text, D0_2.range(selection)))

        /** The same copy with the selection as a TextRange (as com.bumptech.glide.d_2.h makes it). */
        @JvmStatic
        fun b(value: F_2, text: String, selection: androidx.compose.ui.text.TextRange): F_2 = F_2(value.real.copy(text, selection))

        /** A real TextFieldValue seen as F_2. */
        @JvmStatic
        fun of(value: TextFieldValue): F_2 = F_2(value)
    }
}
