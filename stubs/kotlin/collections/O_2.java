package kotlin.collections;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Stand-in for an R8-renamed library type: kotlin.collections.EmptyList under its shrunk name. An
 * immutable list with no elements; reads hand on to the real stdlib's empty list.
 */
public final class O_2 extends AbstractList<Object> implements RandomAccess, java.io.Serializable {
    public static final O_2 INSTANCE = new O_2();

    private O_2() {
    }

    @Override
    public Object get(int index) {
        return CollectionsKt.emptyList().get(index);
    }

    @Override
    public int size() {
        return 0;
    }
}
