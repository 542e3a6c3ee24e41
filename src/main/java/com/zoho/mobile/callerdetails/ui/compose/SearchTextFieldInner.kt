/*
 * Captures the modifier, focus and icon flags, the text value and the inner field, so that
 * invoking it re-issues L6.a_2.j with the same arguments.
 */
package com.zoho.mobile.callerdetails.ui.compose

import androidx.compose.runtime.q0_2
import androidx.compose.ui.r_2
import androidx.compose.ui.text.input.F_2

private class SearchTextFieldInner(
    private val modifier: r_2,
    private val isFocused: Boolean,
    private val isSearchIconVisible: Boolean,
    private val textFieldValue: q0_2<F_2>,
    private val innerTextField: (androidx.compose.runtime.p_2?, Int) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (androidx.compose.runtime.p_2?, Int) -> Unit {

    override operator fun invoke(composer: androidx.compose.runtime.p_2?, changed: Int) {
        // changedFlags gains bit 0x1, defaultFlags passes through unchanged, and the changed
        // parameter is unused.
        L6.a_2.j(
            modifier, isFocused, isSearchIconVisible, textFieldValue, innerTextField, composer,
            changedFlags or 0x1, defaultFlags
        )
    }
}
