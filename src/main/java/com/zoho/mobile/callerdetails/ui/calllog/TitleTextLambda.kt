/*
 * Passes the string from a fixed resource to K2_2.b as the screen's title text, unless the skip
 * check on changed and the composer applies.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import androidx.compose.material.K2_2
import kotlin.jvm.internal.Lambda

@Suppress("LocalVariableName")
class TitleTextLambda(
    private val screen: CallLogMultipleRecordsScreen
) : Lambda<Unit>(2), Function2<androidx.compose.runtime.p_2, Int, Unit> {

    override fun invoke(composer: androidx.compose.runtime.p_2, changed: Int) {
        // changed 2 or 6 masks to 2 and reaches z(), and when z() returns true, N() is called and
        // no text is emitted; changed 0 or 3 always emits the text.
        if ((changed and 11) == 2) {
            val composer0 = composer as androidx.compose.runtime.t_2

            if (composer0.z()) {
                composer0.N()
                return
            }
        }

        K2_2.b(
            screen.getString(2132017754),
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            2,
            false,
            1,
            0,
            null,
            null,
            composer,
            0,
            3120,
            120830
        )
    }
}
