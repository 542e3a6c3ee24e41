/*
 * Renders a single lazy-list item: a Box padded by 8 dp that hosts the call to d_2.d().
 */
package com.zoho.zcaller.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.r0
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.bumptech.glide.d_2

object SpacerItemLambda {
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        Box(
            modifier = r0.a.padding(8.dp), contentAlignment = androidx.compose.ui.b_2.x
        ) {
            d_2.d()
        }


    }
}
