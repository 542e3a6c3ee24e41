package l0;

import android.content.Context;

/**
 * Stand-in for an R8-renamed library class: androidx.core.content.ContextCompat under a shrunk
 * name. Only the member the code calls, handing on to the real class.
 */
public final class b_2 {
    private b_2() {
    }

    /** ContextCompat.getColor */
    public static int a(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
