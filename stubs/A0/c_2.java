package A0;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

import androidx.core.widget.CompoundButtonCompat;

/**
 * Stand-in for an R8-renamed library class: androidx.core.widget.CompoundButtonCompat under a
 * shrunk name. Only the members the code calls, handing on to the real class.
 */
public final class c_2 {
    private c_2() {
    }

    /** CompoundButtonCompat.getButtonTintList */
    public static ColorStateList a(CompoundButton button) {
        return CompoundButtonCompat.getButtonTintList(button);
    }

    /** CompoundButtonCompat.setButtonTintList */
    public static void c(CompoundButton button, ColorStateList tint) {
        CompoundButtonCompat.setButtonTintList(button, tint);
    }
}
