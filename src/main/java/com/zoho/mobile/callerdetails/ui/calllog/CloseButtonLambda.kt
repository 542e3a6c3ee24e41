/*
 * Hands s1_2.a a CloseActionLambda for the captured screen as its first argument and
 * CallLogSingletons.content as its content, unless the skip check on changed and the composer
 * applies.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import androidx.compose.material.s1_2
import kotlin.jvm.internal.Lambda

@Suppress("LocalVariableName")
class CloseButtonLambda(
    private val screen: CallLogMultipleRecordsScreen
) : Lambda<Unit>(2), Function2<androidx.compose.runtime.p_2, Int, Unit> {

    override fun invoke(composer: androidx.compose.runtime.p_2, changed: Int) {
        // The composer is asked only when changed masked with 11 equals 2: changed 2 or 6 gives 2
        // and reaches z(), while changed 0 or 3 always goes on to s1_2.a; when z() returns true,
        // N() is called and s1_2.a is not reached.
        if ((changed and 11) == 2) {
            val composer0 = composer as androidx.compose.runtime.t_2

            if (composer0.z()) {
                composer0.N()
                return
            }
        }

        s1_2.a(
            CloseActionLambda(screen),
            null,
            false,
            null,
            CallLogSingletons.content,
            composer,
            24576,
            14
        )
    }
}
