/*
 * Builds Compose content as returned lambdas instead of drawing it directly: a confirmation dialog
 * shown before a deep link's organisation is loaded, and the items of a bottom navigation bar.
 * Because they are returned, the caller supplies the close action or the RowScope. Clicks go
 * through LaunchActionLambda (kind 0 to confirm, kind 1 to navigate) and IntentActionLambda. Each
 * action is held in remember, so one instance lasts across recompositions until its keys change.
 */
package com.zoho.zcaller.ui

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.b_2
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.r_2
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.E_2
import com.bumptech.glide.d_2
import com.google.android.gms.internal.play_billing.J_2
import com.zoho.mobile.callerdetails.ui.compose.AlertButton
import com.zoho.zcaller.ApplicationClass
import com.zoho.zcaller.R
import navigation.BottomNavItem
import app.resources.ColorToken
import theme.themeColor

/** Dialog that asks before the deep link's organisation is loaded. */
@Suppress("UNCHECKED_CAST")
fun DeepLinkingActivity.deepLinkConfirmDialog(
    orgId: String?,
    intent: Intent
): @Composable (closeAction: () -> Unit) -> Unit {
    // Captured so that the returned lambda, which runs later during composition, can hand the
    // activity to both click actions.
    val activity = this
    // Neither button calls closeAction here: the alert runs it on dismissal and after a button
    // whose action answers true.
    return { closeAction: () -> Unit ->
        val title = ApplicationClass.instance.getString(R.string.call_confirm_title)
        val subtitle = ApplicationClass.instance.getString(R.string.call_confirm_text)
        val confirmText = ApplicationClass.instance.getString(R.string.report_button_text)
        // Rebuilt only when activity, orgId or intent changes; kind 0 launches the organisation
        // load and returns true at once.
        val onConfirm = remember(activity, orgId, intent) {
            LaunchActionLambda(activity, orgId, intent, 0)
        }
        // LaunchActionLambda is typed () -> Any, so this cast relies on kind 0 always returning
        // true.
        val confirmButton = AlertButton(
            buttonColorRes = 2131101106,
            clickListener = onConfirm as () -> Boolean,
            displayText = confirmText,
        )
        val dismissText = ApplicationClass.instance.getString(R.string.call_later)
        // The !! throws if no colour is found for the sys_content_secondary token.
        val dismissColor = app.resources.ResourceColorIdentifier(ColorToken.sys_content_secondary, 1, ApplicationClass.instance).getColorForType()!!
        // orgId isn't a key here because this action is never given it.
        val onDismiss = remember(activity, intent) {
            IntentActionLambda(activity, intent, 1)
        }

        // The icon has no background colour and is tinted with the theme's primary colour,
        // converted to a Long from the Color's value.
        d_2.a(
            closeAction = closeAction,
            alertDialogBackgroundColor = 0L,
            iconRes = 2131232032,
            iconBackgroundColor = null,
            iconTintColor = themeColor(ColorToken.sys_primary_default).value.toLong(),
            title = title,
            titleColor = 0L,
            message = subtitle,
            messageColor = 0L,
            primaryButton = confirmButton,
            secondaryButton = AlertButton(
                buttonColorRes = dismissColor,
                clickListener = onDismiss as () -> Boolean,
                displayText = dismissText,
            ),
            // the background, title and message take the theme's colours (default bits 1, 6, 8)
            composer = currentComposer,
            changed = 0,
            changed1 = 0,
            default = 0x142
        )
    }
}

/** Content of the bottom navigation bar; the item of [currentRoute] is highlighted. */
fun bottomNavigationItems(
    items: List<BottomNavItem>,
    currentRoute: String?,
    navController: E_2
): @Composable RowScope.() -> Unit {
    // Emits one column per item in list order, so an empty list leaves the row empty; an item
    // counts as selected when its route equals currentRoute.
    return {
        for (item in items) {
            val itemNameString = stringResource(item.titleRes)
            // currentRoute is a key so the action is rebuilt after navigation; with a stale route,
            // a click on the item now selected would navigate to it again.
            val onClick = remember(currentRoute, item, navController) {
                LaunchActionLambda(currentRoute, item, navController)
            }

            // weight(1f) shares the row evenly: with four items, each column gets a quarter of the
            // width.
            Column(
                modifier = J_2.M(Modifier.weight(1f).padding(horizontal = 2.dp), onClick),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Modifier order sets the highlight's size: the 16 dp and 4 dp padding stays
                // outside the rounded background and the last 4 dp lies inside it, so the pill is
                // 24 + 8 = 32 dp tall.
                Box(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).then(
                        if (currentRoute == item.route) {
                            Modifier.background(
                                themeColor(ColorToken.sys_primary_selected),
                                RoundedCornerShape(16.dp)
                            )
                        } else {
                            Modifier
                        }
                    ).padding(4.dp),
                    contentAlignment = b_2.x
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(item.iconRes),
                        contentDescription = itemNameString,
                        modifier = Modifier.size(24.dp),
                        tint = if (currentRoute == item.route) {
                            themeColor(ColorToken.sys_primary_default)
                        } else {
                            themeColor(ColorToken.sys_icon_secondary)
                        }
                    )
                }

                // One line only, ending in an ellipsis when the label is wider than its column.
                Text(
                    text = itemNameString,
                    color = if (currentRoute == item.route) {
                        themeColor(ColorToken.sys_primary_default)
                    } else {
                        themeColor(ColorToken.sys_content_primary)
                    },
                    fontSize = 16.sp,
                    fontWeight = r_2.u,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
