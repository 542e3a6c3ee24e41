package g0;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * Stand-in for an R8-renamed library type: androidx.constraintlayout.widget.ConstraintSet under its
 * shrunk name, with the shrunk members the code calls: c (clone), d (connect), a (applyTo).
 */
public class n_2 extends ConstraintSet {
    /** clone(layout) */
    public void c(ConstraintLayout layout) {
        clone(layout);
    }

    /** connect(startId, startSide, endId, endSide) */
    public void d(int startId, int startSide, int endId, int endSide) {
        connect(startId, startSide, endId, endSide);
    }

    /** applyTo(layout) */
    public void a(ConstraintLayout layout) {
        applyTo(layout);
    }
}
