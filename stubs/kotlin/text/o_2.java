package kotlin.text;

/**
 * Stand-in for an R8-renamed library class: kotlin.text.StringsKt under a shrunk name. Only the
 * members the code calls, each handing on to the real stdlib (arguments in the shrunk order).
 */
public final class o_2 {
    private o_2() {
    }

    /** contains(other, ignoreCase) */
    public static boolean M(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** firstOrNull */
    public static Character R(CharSequence text) {
        return StringsKt.firstOrNull(text);
    }

    /** substringBefore(delimiter), the whole string when the delimiter is missing */
    public static String v0(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    /** substringAfterLast(delimiter, missing) */
    public static String r0(char delimiter, String text, String missingDelimiterValue) {
        return StringsKt.substringAfterLast(text, delimiter, missingDelimiterValue);
    }

    /** removeRange(start, end) */
    public static CharSequence g0(int startIndex, int endIndex, CharSequence text) {
        return StringsKt.removeRange(text, startIndex, endIndex);
    }

    /** text.removePrefix(prefix), arguments in the shrunk order */
    public static String f0(CharSequence prefix, String text) {
        return StringsKt.removePrefix(text, prefix);
    }
}
