package androidx.lifecycle;

/**
 * Stand-in for an R8-renamed library type: androidx.lifecycle.LiveData under its shrunk name,
 * with the shrunk member names the code calls. Everything else is the real LiveData.
 */
public abstract class J_2<T> extends LiveData<T> {
    public J_2() {
        super();
    }

    public J_2(T value) {
        super(value);
    }

    /** getValue */
    public final T d() {
        return getValue();
    }

    /** observe */
    public final void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    /** observeForever */
    public final void f(Observer<? super T> observer) {
        observeForever(observer);
    }

    /** removeObserver */
    public final void i(Observer<? super T> observer) {
        removeObserver(observer);
    }
}
