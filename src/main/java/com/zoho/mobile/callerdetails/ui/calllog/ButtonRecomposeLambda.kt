/*
 * Calls CallLogMultipleRecordsScreen.TopBar again for the captured screen, ignoring the flags
 * passed to invoke; changed or 1 always sets the lowest bit, so 6 becomes 7.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import kotlin.jvm.internal.Lambda

@Suppress("LocalVariableName")
class ButtonRecomposeLambda(
    private val screen: CallLogMultipleRecordsScreen,
    private val changed: Int
) : Lambda<Unit>(2), Function2<androidx.compose.runtime.p_2, Int, Unit> {

    override fun invoke(composer: androidx.compose.runtime.p_2, flags: Int) {
        CallLogMultipleRecordsScreen.TopBar(screen, composer, changed or 1)
    }
}
