/*
 * Draws a text button's label inside a row: unless it returns early, it passes the text and the
 * getThemeColor color to K2_2.b.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.K2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.t_2
import com.zoho.mobile.callerdetails.util.PermissionUtils

internal class TextButtonContent(private val text: String, private val dirty: Int) :
    Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(scope: RowScope, composer: Composer, i: Int) {
        // For example, i 16 or 18 masks to 16 and reaches the z() check, while i 17 gives 17 and
        // draws.
        if ((i and 0x51) == 16) {
            val composerImpl = composer as t_2
            if (composerImpl.z()) {
                composerImpl.N()
                return
            }
        }
        // Only bits 1 to 3 of dirty are forwarded, so dirty 22 passes 6.
        K2_2.b(
            text, null, PermissionUtils.getThemeColor(composer, 2130968879), 0L, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, null, composer, dirty and 0xe, 0, 131066
        )
    }
}
