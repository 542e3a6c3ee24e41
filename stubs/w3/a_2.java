package w3;

import android.content.Context;

/**
 * Stand-in for an R8-renamed library type: Material Components' SwitchMaterial under its shrunk
 * name. It adds nothing to the real switch.
 */
public class a_2 extends com.google.android.material.switchmaterial.SwitchMaterial {
    public a_2(Context context) {
        super(context);
    }
}
