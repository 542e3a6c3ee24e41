package h;

import android.view.View;

/**
 * Stand-in for an R8-renamed library type: AppCompat's AlertController.AlertParams (not public in
 * the library), with the shrunk fields the code sets: d title, f message, m cancelable, q custom
 * view. F1.i applies them to the real AlertDialog.Builder when it creates the dialog.
 */
public class b_2 {
    public CharSequence d;
    public CharSequence f;
    public boolean m = true;
    public View q;
}
