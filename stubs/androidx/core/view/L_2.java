package androidx.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for an R8-renamed library class: androidx.core.view.ViewCompat under a shrunk name.
 * Only the member the code calls, handing on to the real ViewCompat.
 */
public final class L_2 {
    private L_2() {
    }

    /** ViewCompat.saveAttributeDataForStyleable */
    public static void d(View view, Context context, int[] styleable, AttributeSet attrs, TypedArray t,
            int defStyleAttr, int defStyleRes) {
        ViewCompat.saveAttributeDataForStyleable(view, context, styleable, attrs, t, defStyleAttr, defStyleRes);
    }
}
