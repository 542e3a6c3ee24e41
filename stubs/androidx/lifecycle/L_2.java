package androidx.lifecycle;

/**
 * Stand-in for an R8-renamed library type: androidx.lifecycle.Observer under its shrunk name.
 * It adds nothing, so an L_2 can be handed to the real LiveData.
 */
public interface L_2<T> extends Observer<T> {
}
