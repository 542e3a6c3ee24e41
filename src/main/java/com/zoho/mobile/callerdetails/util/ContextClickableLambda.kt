/*
 * Re-invokes DoNotShowAgainRow with the captured context and onClick when given a Composer,
 * ignoring its int argument and ORing 0x1 into the captured changed flags.
 */
package com.zoho.mobile.callerdetails.util

import android.content.Context
import androidx.compose.runtime.Composer

class ContextClickableLambda(private val receiver: CallLogComposables, private val context: Context, private val onClick: (Boolean) -> Unit, private val changed: Int) : kotlin.jvm.internal.Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        receiver.DoNotShowAgainRow(context, onClick, p1, changed or 0x1)
    }
}
