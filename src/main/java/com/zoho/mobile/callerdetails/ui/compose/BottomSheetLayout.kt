/*
 * Draws a bottom sheet in Compose: a themed surface with rounded top corners holding a toolbar
 * row, an optional divider, and then the caller's content. The toolbar puts a close icon first,
 * then a one-line title that takes the leftover width, then any extra actions the caller passes
 * in. Colors come from theme attributes read through PermissionUtils.getThemeColor, so the sheet
 * follows the current app theme. The layout does not close anything itself; it only hands the
 * close callback on with the icon.
 */
package com.zoho.mobile.callerdetails.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.internal.play_billing.J_2
import com.zoho.mobile.callerdetails.R
import com.zoho.mobile.callerdetails.util.PermissionUtils

internal class BottomSheetLayout {

    /** The 16dp gaps between the toolbar's close icon, title and actions. */
    private val toolBarArrangement: Arrangement.Horizontal = SpacingConstants.spacing16dp

    /**
     * The two content lambdas run inside the toolbar row and the outer column, so they can use
     * RowScope and ColumnScope modifiers such as weight.
     */
    @Composable
    fun renderBottomSheet(
        title: String,
        toolBarActionContent: (@Composable RowScope.() -> Unit)? = null,
        isDividerVisible: Boolean = true,
        onCloseClicked: (() -> Unit)? = null,
        bottomSheetContent: @Composable ColumnScope.() -> Unit
    ) {
        // Only the top corners are rounded, which suits a sheet that rises from the bottom edge.
        Column(modifier = Modifier
            .background(
                PermissionUtils.getThemeColor(com.zoho.cliq.chatclient.R.attr.cliq_app_surface),
                RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            )) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = toolBarArrangement,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The lambda handed to J_2.M calls onCloseClicked only when it is non-null, so a
                // null callback leaves nothing to run.
                Icon(imageVector = ImageVector.vectorResource(R.drawable.call_bot_close),
                    contentDescription = null,
                    tint = PermissionUtils.getThemeColor(com.zoho.cliq.chatclient.R.attr.cliq_app_text_01),
                    modifier = J_2.M(Modifier) { onCloseClicked?.invoke() }
                )
                // weight(1f) gives the title all the width left after the icon and the actions.
                // One line with an ellipsis keeps a long title from pushing the actions off the
                // row.
                Text(
                    text = title,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    color = PermissionUtils.getThemeColor(com.zoho.cliq.chatclient.R.attr.cliq_app_text_01),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Left,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // When no actions are given, the row holds just the icon and the title.
                toolBarActionContent?.invoke(this)
            }
            // The half-dp divider separates the toolbar from the content unless the caller turns
            // it off.
            if(isDividerVisible){
                Divider(
                    color = PermissionUtils.getThemeColor(com.zoho.cliq.chatclient.R.attr.cliq_app_divider),
                    thickness = 0.5.dp
                )
            }
            // The content is emitted last, so it always sits below the toolbar and the divider.
            bottomSheetContent.invoke(this)
        }
    }
}
