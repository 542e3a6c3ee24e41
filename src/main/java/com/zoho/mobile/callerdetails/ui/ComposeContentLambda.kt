/*
 * Recomposes ResultContent on the same activity with the captured data and content lambdas. The
 * lowest bit of the captured changed flags is set, so 0b0100 becomes 0b0101, and the composer's
 * own p2 argument is ignored.
 */
package com.zoho.mobile.callerdetails.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ComposeContentLambda(
    private val tmp1_receiver: BaseCallDetailsActivity,
    private val data: Any?,
    private val dataContent: @Composable (data: Any?, modifier: Modifier) -> Unit,
    private val buttonContent: @Composable (onClose: (() -> Unit), modifier: Modifier) -> Unit,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        tmp1_receiver.ResultContent(data, dataContent, buttonContent, p1, changed or 0b0001)
    }
}
