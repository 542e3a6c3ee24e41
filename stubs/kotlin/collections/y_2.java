package kotlin.collections;

import java.util.List;

/**
 * Stand-in for an R8-renamed library class: kotlin.collections.ArraysKt under a shrunk name. Only
 * the members the code calls, each handing on to the real stdlib.
 */
public final class y_2 {
    private y_2() {
    }

    /** toList */
    public static <T> List<T> D0(T[] array) {
        return ArraysKt.toList(array);
    }

    /** contains */
    public static <T> boolean Z(T[] array, T element) {
        return ArraysKt.contains(array, element);
    }
}
