package androidx.lifecycle;

/**
 * Stand-in for an R8-renamed library type: androidx.lifecycle.MutableLiveData under its shrunk
 * name. j(value) is setValue and k(value) postValue; everything else is the real LiveData.
 */
public class K_2<T> extends J_2<T> {
    public K_2() {
        super();
    }

    public K_2(T value) {
        super(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    /** setValue */
    public final void j(T value) {
        setValue(value);
    }

    /** postValue */
    public final void k(T value) {
        postValue(value);
    }
}
