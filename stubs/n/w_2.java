package n;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for an R8-renamed library type: androidx.appcompat.widget.AppCompatRadioButton under
 * its shrunk name (the base of a Material-tinted radio button). It adds nothing.
 */
public class w_2 extends androidx.appcompat.widget.AppCompatRadioButton {
    public w_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
