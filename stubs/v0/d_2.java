package v0;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Stand-in for an R8-renamed library type: AccessibilityNodeInfoCompat.AccessibilityActionCompat
 * under its shrunk name. It adds nothing to the real action.
 */
public class d_2 extends AccessibilityNodeInfoCompat.AccessibilityActionCompat {
    public d_2(int actionId, CharSequence label) {
        super(actionId, label);
    }
}
