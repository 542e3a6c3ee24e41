/*
 * Holds everything needed to compose a dialog's content. When invoked, it forwards all of it,
 * together with the composer, to d_2.j.
 */
package com.zoho.mobile.callerdetails.ui.compose

import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.window.M
import com.bumptech.glide.d_2

internal class CallerDialogContent(
    private val viewGroup: ViewGroup,
    private val thisApply: ComposeView,
    private val alertContent: Function3<*, Composer, Int, Unit>,
    private val onDismissRequest: () -> Unit,
    private val properties: M?
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips when the masked change flags equal 2 and the composer allows skipping. For
        // example, changed 2 gives 2 and 0xb = 2, so it skips, while changed 3 gives 3 and runs.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        d_2.j(viewGroup, thisApply, alertContent, onDismissRequest, properties, composer, 72)
    }
}
