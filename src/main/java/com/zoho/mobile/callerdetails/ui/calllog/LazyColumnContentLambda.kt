/*
 * Fills a lazy list with one entry per record in data. It builds a LazyItemKeyLambda over data and
 * a LazyItemContentLambda over data and the screen, passes the content lambda to d_2 with a fixed
 * number and true, and gives c the list size, null, the key lambda and the wrapped content.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import app.callerid.SingleCallLogDetails
import kotlin.jvm.internal.Lambda

@Suppress("LocalVariableName")
class LazyColumnContentLambda(
    private val data: List<SingleCallLogDetails>,
    private val screen: CallLogMultipleRecordsScreen
) : Lambda<Unit>(1), Function1<androidx.compose.foundation.lazy.A_2, Unit> {

    override fun invoke(lazyListScope: androidx.compose.foundation.lazy.A_2) {
        val data = this.data
        val screen = this.screen
        // The size is read once per invoke, so an empty list gives c a count of 0 and no item
        // content is built.
        val size = data.size

        val contentType = LazyItemKeyLambda(data)
        val itemContent = LazyItemContentLambda(data, screen)
        val composableItemContent = androidx.compose.runtime.internal.d_2(
            -1091073711,
            itemContent,
            true
        )

        (lazyListScope as androidx.compose.foundation.lazy.l_2).c(
            size,
            null,
            contentType,
            composableItemContent
        )
    }
}
