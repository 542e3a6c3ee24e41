package kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure;

import android.content.Context;

import app.network2.NetworkClient;

/**
 * App code that R8 merged under this shrunk name. So far the sign-in part's network client look-up
 * (NetworkClient.getInstance, one thing under two names); the menu-list view-holder factory n and
 * the JWT helper k are not written yet.
 */
public final class b_2 {
    private b_2() {
    }

    /** The shared sign-in network client. */
    public static NetworkClient l(Context context) {
        return NetworkClient.getInstance(context);
    }
}
