package com.zoho.mobile.aklist.menulist.common.ui.adapter.holder

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import com.zoho.mobile.aklist.R

/**
 * List counterpart of AccessibilityHeaderDelegate. It adds a click action whose label depends
 * on type and expansion.
 */
class ListAccessibilityDelegate(
    val viewHolder: ListMenuViewHolder,
    val type: Int,
) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
    ) {
        when (type) {
            0 -> {
                // The base call fills in the default node info before the action is added.
                super.onInitializeAccessibilityNodeInfo(host, info)
                if (viewHolder.layout.expanded == true) {
                    // Only the listener reference is touched here.
                    viewHolder.delegate.adapter.listener.javaClass
                }
                val layout = viewHolder.layout
                // Only an explicit false gets the expand label. A null expanded falls through to
                // the empty label.
                val label = if (layout.expanded == false) {
                    val ctx = layout.headerView.context
                    ctx.getString(
                        R.string.accessibility_action_expand)
                } else ""
                info.addAction(
                    AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK,
                        label
                    )
                )
            }
            else -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                viewHolder.delegate.adapter.listener.javaClass
                info.addAction(
                    AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK,
                        ""
                    )
                )
            }
        }
    }
}
