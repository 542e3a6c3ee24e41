package androidx.lifecycle;

/**
 * Stand-in for an R8-renamed library type: androidx.lifecycle.ViewModel under its shrunk name.
 * It adds nothing to the real ViewModel.
 */
public abstract class h0_2 extends ViewModel {
    public h0_2() {
        super();
    }
}
