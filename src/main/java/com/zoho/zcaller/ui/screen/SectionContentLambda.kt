/*
 * Draws two kinds of list content from one holder of a Context and a kind number: a section title
 * inside a lazy list, and an empty body that fills its area. The title overload picks its string
 * by kind. The padding overload ignores kind and hands the body to the activity.
 */
package com.zoho.zcaller.ui.screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.r0
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.zoho.zcaller.R
import com.zoho.zcaller.ui.BaseComposeActivity
import components.secondaryBodyText
import theme.themeColor
import app.resources.ColorToken

class SectionContentLambda(
    private val resources: Context,
    private val kind: Int,
) {
    // Section title shown above a group of list items
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        // Kind 0 shows the call-log title and kind 1 the names-and-numbers title, both with 8 dp
        // of top padding; any other kind draws nothing.
        when (kind) {
            0 -> secondaryBodyText(
                text = resources.getString(R.string.call_log_title),
                modifier = Modifier.padding(top = 8.dp)
            )

            1 -> secondaryBodyText(
                text = resources.getString(R.string.contacts_tab_names_and_numbers),
                modifier = Modifier.padding(top = 8.dp)
            )
        }
    }

    @Composable
    operator fun invoke(
        innerPadding: PaddingValues
    ) {
        // The background is applied before the padding, so the surface color also fills the padded
        // inset. resources must be a BaseComposeActivity here, or the cast throws a
        // ClassCastException.
        Box(
            modifier = androidx.compose.foundation.layout.b_2.h(
                Modifier
                    .background(
                        color = themeColor(ColorToken.sys_surface_primary),
                        shape = RectangleShape
                    )
                    .padding(innerPadding)
            ).then(r0.c),
            contentAlignment = androidx.compose.ui.b_2.c,
        ) {
            (resources as BaseComposeActivity).renderEmptyBody()

        }
    }
}
