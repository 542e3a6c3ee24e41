/*
 * Builds the decoration lambda for a search field. Given the inner text field, it chooses a padded
 * or plain modifier from icon visibility. It then passes that modifier, the current focus value,
 * the text value and the inner field to L6.a_2.j, together with a flag word packed from dirty and
 * changed1.
 */
package com.zoho.mobile.callerdetails.ui.compose

import androidx.compose.runtime.A1_2
import androidx.compose.runtime.q0_2
import androidx.compose.runtime.t_2
import androidx.compose.ui.o_2
import androidx.compose.ui.text.input.F_2

private class SearchFieldContent2(
    private val isSearchIconVisible: Boolean,
    private val textFieldValue: q0_2<F_2>,
    private val dirty: Int,
    private val isFocusedDelegate: A1_2<Boolean>
) : ((androidx.compose.runtime.p_2?, Int) -> Unit, androidx.compose.runtime.p_2?, Int) -> Unit {

    override operator fun invoke(
        innerTextField: (androidx.compose.runtime.p_2?, Int) -> Unit,
        composer: androidx.compose.runtime.p_2?,
        changed1: Int
    ) {
        var changed1 = changed1
        // Record whether the inner text field changed since the last composition
        if (changed1 and 0xe == 0) {
            // This fills bits 1..3 only when they are all unset, using 0x4 if h(innerTextField)
            // returns true and 0x2 otherwise.
            changed1 = changed1 or if ((composer as t_2).h(innerTextField)) 0x4 else 0x2
        }
        // The content is skipped via N() only when the masked bits equal 0x12 and z() is true. For
        // example, 0x10 plus 0x2 gives 0x12 and may skip, while 0x10 plus 0x4 masks to 0x10 and
        // always recomposes, because 0x4 lies outside the 0x5b mask.
        if (changed1 and 0x5b != 0x12 || !(composer as t_2).z()) {
            // Horizontal padding leaves room for the search icon
            val contentModifier = if (isSearchIconVisible) {
                androidx.compose.foundation.layout.b_2.n(o_2.b, 12f, 0.0f, 2)
            } else {
                o_2.b
            }
            // dirty shl 3 and 0x1C00 moves dirty bits 7..9 to 10..12, and dirty shr 9 and 0x380
            // moves bits 16..18 to 7..9. changed1 shl 12 and 0xE000 moves changed1 bits 1..3 to
            // 13..15, so 0x4 becomes 0x4000.
            L6.a_2.j(
                contentModifier,
                isFocusedDelegate.value,
                isSearchIconVisible,
                textFieldValue,
                innerTextField,
                composer,
                dirty shl 3 and 0x1C00 or (dirty shr 9 and 0x380) or (changed1 shl 12 and
                        0xE000),
                0
            )
        } else {
            (composer as t_2).N()
        }
    }
}
