package androidx.work;

import java.util.Map;
import java.util.Objects;

/**
 * App code and library helpers that R8 merged (outlined) under this shrunk name. So far only the
 * library helpers the code calls, each handing on to the real stdlib, and the app's outlined string
 * look-up l(resId) and the search preference's name x.
 */
public final class x_2 {
    private x_2() {
    }

    /**
     * The app's outlined getString: the string resource resId in the application's context, with
     * Kotlin's not-null check of the result (message names the call). The application is the
     * process's current one (ActivityThread.currentApplication, the ApplicationClass instance), so
     * this helper needs no holder that the Application's start would have to fill.
     */
    public static String l(int resId, String message) {
        String value = android.app.ActivityThread.currentApplication().getString(resId);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, message);
        return value;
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

    /** builder + the Kotlin class of cls, as the serializers' "expected ..., got" messages end. */
    public static String o(kotlin.jvm.internal.ReflectionFactory factory, Class<?> cls, StringBuilder builder) {
        builder.append(factory.getOrCreateKotlinClass(cls));
        return builder.toString();
    }

    /**
     * The name of a search preference as its config's toString prints it: 1 to 4 are the entries of
     * decoration.AkVideoItemType in order (the list's decoration reads them the same way), anything
     * else "null".
     */
    public static String x(int preference) {
        decoration.AkVideoItemType[] types = decoration.AkVideoItemType.values();
        return preference >= 1 && preference <= types.length ? types[preference - 1].name() : "null";
    }
}
