package kotlin.collections;

import java.util.Map;

import kotlin.Pair;

/**
 * Stand-in for an R8-renamed library class: kotlin.collections.MapsKt under a shrunk name. Only the
 * members the code calls, each handing on to the real stdlib.
 */
public final class X_2 {
    private X_2() {
    }

    /** mapOf(pair) */
    public static <K, V> Map<K, V> J0(Pair<? extends K, ? extends V> pair) {
        return MapsKt.mapOf(pair);
    }
}
