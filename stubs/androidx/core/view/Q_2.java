package androidx.core.view;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * Stand-in for an R8-renamed library class: androidx.core.view.ViewCompat's accessibility helpers
 * under a shrunk name. Only the members the code calls, each handing on to the real ViewCompat.
 */
public final class Q_2 {
    private Q_2() {
    }

    /** ViewCompat.setAccessibilityDelegate */
    public static void h(View view, AccessibilityDelegateCompat delegate) {
        ViewCompat.setAccessibilityDelegate(view, delegate);
    }

    /** Removes the accessibility action with the given id (ViewCompat.removeAccessibilityAction). */
    public static void f(View view, int actionId) {
        ViewCompat.removeAccessibilityAction(view, actionId);
    }

    /** Tells the parent that the view's accessibility state changed (change type as given). */
    public static void d(View view, int changeType) {
        AccessibilityManager manager =
                (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager == null || !manager.isEnabled()) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.notifySubtreeAccessibilityStateChanged(view, view, changeType);
        }
    }

    /** ViewCompat.replaceAccessibilityAction(view, action, label = null, command) */
    public static void g(View view, AccessibilityNodeInfoCompat.AccessibilityActionCompat action,
            AccessibilityViewCommand command) {
        ViewCompat.replaceAccessibilityAction(view, action, null, command);
    }
}
