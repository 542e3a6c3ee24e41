/*
 * Calls CallLogMultipleRecordsScreen.RecordListContent again with the captured screen, modifier
 * and defaultFlags, ignoring the flags passed to invoke; changed or 1 always sets the lowest bit,
 * so 64 becomes 65.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import kotlin.jvm.internal.Lambda

@Suppress("LocalVariableName")
class ModifierRecomposeLambda(
    private val screen: CallLogMultipleRecordsScreen,
    private val modifier: androidx.compose.ui.r_2?,
    private val changed: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2), Function2<androidx.compose.runtime.p_2, Int, Unit> {

    override fun invoke(composer: androidx.compose.runtime.p_2, flags: Int) {
        CallLogMultipleRecordsScreen.RecordListContent(screen, modifier, composer, changed or 1, defaultFlags)
    }
}
