package androidx.work;

import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for an R8-renamed class of outlined helpers (R8 moved small stdlib calls here). Only
 * the library helpers the code calls are here, each handing on to the real stdlib.
 */
public final class x_2 {
    private x_2() {
    }

    /** Null check of a value that must be present (Objects.requireNonNull). */
    public static void u(Object value) {
        Objects.requireNonNull(value);
    }

    /** mapOf(k1 to v1, k2 to v2) */
    public static <K, V> Map<K, V> q(K k1, V v1, K k2, V v2) {
        return kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>(k1, v1), new kotlin.Pair<>(k2, v2));
    }

    /**
     * Kotlin's non-null parameter check of an enum that R8 turned into an int (0 stands for null).
     */
    public static void r(int value, String parameterName) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + parameterName);
        }
    }
}
