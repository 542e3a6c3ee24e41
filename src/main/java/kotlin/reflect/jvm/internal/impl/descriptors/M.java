package kotlin.reflect.jvm.internal.impl.descriptors;

import android.view.View;
import android.view.ViewGroup;

/**
 * Library helpers and app code that R8 merged under this shrunk name. So far view binding's
 * ViewBindings.findChildViewById (its one caller, the caller-ID settings screen, now uses the view's own
 * findViewById, since the sandbox of the tests loads kotlin.* apart from Android's views); the
 * menu list's view-holder factory g is not written yet.
 */
public final class M {
    private M() {
    }

    /** The view with this id among the root's descendants (not the root itself), or null. */
    public static View d(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
