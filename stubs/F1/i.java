package F1;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for an R8-renamed library type: androidx.appcompat.app.AlertDialog.Builder under its
 * shrunk name, with the shrunk members the code calls: v (the alert params), s title, o message,
 * r/p/q positive/negative/neutral button, k create. It holds a real AlertDialog.Builder and hands
 * every call on to it.
 */
public class i {
    /** The alert params (title, message, cancelable, view), applied in k(). */
    public final h.b_2 v = new h.b_2();

    /** The real builder. */
    public final AlertDialog.Builder u;

    public i(Context context) {
        this(new AlertDialog.Builder(context));
    }

    public i(Context context, int themeResId) {
        this(new AlertDialog.Builder(context, themeResId));
    }

    protected i(AlertDialog.Builder builder) {
        this.u = builder;
    }

    /** setTitle */
    public i s(CharSequence title) {
        v.d = title;
        return this;
    }

    /** setMessage */
    public i o(CharSequence message) {
        v.f = message;
        return this;
    }

    /** setPositiveButton */
    public i r(CharSequence text, DialogInterface.OnClickListener listener) {
        u.setPositiveButton(text, listener);
        return this;
    }

    /** setNegativeButton */
    public i p(CharSequence text, DialogInterface.OnClickListener listener) {
        u.setNegativeButton(text, listener);
        return this;
    }

    /** setNeutralButton */
    public i q(CharSequence text, DialogInterface.OnClickListener listener) {
        u.setNeutralButton(text, listener);
        return this;
    }

    /** create */
    public AlertDialog k() {
        if (v.d != null) {
            u.setTitle(v.d);
        }
        if (v.f != null) {
            u.setMessage(v.f);
        }
        if (v.q != null) {
            u.setView(v.q);
        }
        u.setCancelable(v.m);
        return u.create();
    }
}
