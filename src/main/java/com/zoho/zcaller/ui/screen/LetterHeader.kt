/*
 * Draws one section header of the letter-grouped list. The letter is uppercased and shown as
 * secondary body text, with a modifier built by b_2.p from Modifier and the values 8, 8, 0, 16 and
 * 4.
 */
package com.zoho.zcaller.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.t_2
import androidx.compose.ui.Modifier
import texts.TextStyles as AppUtils

class LetterHeader(
    val letter: Char
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // This needs bit 0x10 set and bit 0x01 clear: changed 0x10 gives 16 and passes, while 0x11
        // gives 17 and draws the text. Only on a pass is z() asked, and a true result runs N()
        // instead of drawing.
        if ((changed and 0x11) == 16 && (composer as t_2).z()) {
            (composer as t_2).N()
        } else {
            AppUtils.secondaryBodyText(
                letter.uppercaseChar().toString(),
                androidx.compose.foundation.layout.b_2.p(
                    Modifier,
                    8f,
                    8f,
                    0f,
                    16f,
                    4
                ),
                0,
                composer,
                0,
                4
            )
        }
    }
}
