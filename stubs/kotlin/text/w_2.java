package kotlin.text;

/**
 * Stand-in for an R8-renamed library class: kotlin.text.StringsKt (StringsJVM) under a shrunk
 * name. Only the member the code calls, handing on to the real stdlib.
 */
public final class w_2 {
    private w_2() {
    }

    /** endsWith(suffix, ignoreCase) */
    public static boolean A(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
