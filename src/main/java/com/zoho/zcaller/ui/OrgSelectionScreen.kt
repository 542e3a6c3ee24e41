package com.zoho.zcaller.ui

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import com.zoho.zcaller.ui.screen.SelectionListContent
import layout.ListLayoutType

/**
 * The organisation choice: the user's organisations (SelectionListContent, which loads them,
 * selects the only one or the deep link's one by itself, and asks before switching away from a
 * stored one) within [horizontalPadding], the optional [footer] below. The loader follows the
 * loading and the selection. Once an organisation is selected the start screen opens again
 * ([onOrgSelected] with a LaunchActivity intent) and routes on from it. Back leaves a solution's
 * vertical list for the organisation list, and otherwise runs [onBack]. [onRefresh] is the host's
 * way to rebuild the screen; this content does not call it.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun OrgSelectionScreen(
    activity: BaseComposeActivity,
    onBack: () -> Unit,
    horizontalPadding: Dp,
    onRefresh: () -> Unit,
    onOrgSelected: (Intent) -> Unit,
    footer: (@Composable () -> Unit)?
) {
    val layoutType = remember { mutableStateOf(ListLayoutType.ORG_LIST) }
    BackHandler {
        if (layoutType.value == ListLayoutType.VERTICAL_LIST) layoutType.value = ListLayoutType.ORG_LIST
        else onBack()
    }
    // Items take the screen's width less the padding on both sides.
    val itemWidth = LocalConfiguration.current.screenWidthDp - 2 * horizontalPadding.value
    val content = remember(activity, layoutType) {
        SelectionListContent(
            { visible -> activity.loaderVisibility(visible) },
            true,
            { onOrgSelected(Intent(activity, LaunchActivity::class.java)) },
            layoutType,
            false,
            itemWidth,
            activity
        )
    }
    Column(Modifier.padding(horizontal = horizontalPadding)) {
        content()
        footer?.invoke()
    }
}
