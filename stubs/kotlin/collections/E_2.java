package kotlin.collections;

import java.util.List;

/**
 * Stand-in for an R8-renamed library class: kotlin.collections.CollectionsKt under a shrunk name.
 * Only the members the code calls, each handing on to the real stdlib.
 */
public final class E_2 {
    private E_2() {
    }

    /** firstOrNull */
    public static <T> T h1(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** first */
    public static <T> T f1(List<? extends T> list) {
        return CollectionsKt.first(list);
    }
}
