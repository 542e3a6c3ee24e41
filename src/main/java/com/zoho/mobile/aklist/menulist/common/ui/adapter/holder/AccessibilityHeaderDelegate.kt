/*
 * Builds the accessibility node for a grid header and adds a click action whose label depends on
 * the delegate type and the layout's expansion state. Type 0 uses the expand string only when the
 * layout is explicitly collapsed, and every other type gets an empty label. Both branches call the
 * superclass first, so the default node info is filled in before the custom action is added.
 */
package com.zoho.mobile.aklist.menulist.common.ui.adapter.holder

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import com.zoho.mobile.aklist.R

class AccessibilityHeaderDelegate(
    val viewHolder: GridMenuViewHolder,
    val type: Int,
) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
    ) {
        when (type) {
            0 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                if (viewHolder.layout.expanded == true) {
                    // Only the listener reference is touched here.
                    viewHolder.delegate.adapter.listener.javaClass
                }
                val layout = viewHolder.layout
                // expanded is nullable. Only an explicit false gets the expand label; true or
                // null leaves it empty.
                val label = if (layout.expanded == false) {
                    layout.headerView.context.getString(R.string.accessibility_action_expand)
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
                // Only the listener's class is read here, and the node is left unchanged by it.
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
