package callbacks

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.zoho.mobile.aklist.menulist.common.ui.views.MenuListView

/**
 * The accessibility delegate that MenuListView sets on its search bar (kind 2). The code gives
 * nothing that kind 2 adds to the node, so the search bar gets the default node info.
 */
class ViewCallback(val owner: MenuListView, val kind: Int) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
    }
}
