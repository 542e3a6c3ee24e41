/*
 * Holds every argument of the search field layout call and replays them into L6.a_2.i when invoked
 * with a composer. These are the modifier, background colour, text value, interaction source,
 * focus-request and icon flags, cursor brush and text-change callback.
 */
package com.zoho.mobile.callerdetails.ui.compose

import androidx.compose.foundation.interaction.l_2
import androidx.compose.runtime.q0_2
import androidx.compose.ui.r_2
import androidx.compose.ui.text.input.F_2

private class SearchTextFieldLayout(
    private val modifier: r_2,
    private val searchBGColor: Long,
    private val textFieldValue: q0_2<F_2>,
    private val interactionSource: l_2,
    private val isToRequestFocus: Boolean,
    private val isSearchIconVisible: Boolean,
    private val cursorBrush: androidx.compose.ui.graphics.p_2,
    private val onSearchTextChanged: (String) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (androidx.compose.runtime.p_2?, Int) -> Unit {

    override operator fun invoke(composer: androidx.compose.runtime.p_2?, changed1: Int) {
        // Bit 0x1 is ORed into changedFlags, defaultFlags is passed as it is, and changed1 is
        // ignored.
        L6.a_2.i(
            modifier, searchBGColor, textFieldValue, interactionSource, isToRequestFocus,
            isSearchIconVisible, cursorBrush, onSearchTextChanged, composer,
            changedFlags or 0x1,
            defaultFlags
        )
    }
}
