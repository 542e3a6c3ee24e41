package q3;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Stand-in for an R8-renamed library type: com.google.android.material.dialog.
 * MaterialAlertDialogBuilder under its shrunk name (u = setPositiveButton). It builds through a
 * real MaterialAlertDialogBuilder.
 */
public class b_2 extends F1.i {
    public b_2(Context context, int overrideThemeResId) {
        super(new MaterialAlertDialogBuilder(context, overrideThemeResId));
    }

    /** setPositiveButton */
    public b_2 u(CharSequence text, DialogInterface.OnClickListener listener) {
        r(text, listener);
        return this;
    }
}
