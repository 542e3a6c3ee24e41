package kotlin.reflect.jvm.internal.impl.descriptors;

/**
 * Library helpers and app code that R8 merged under this shrunk name. So far the stdlib's
 * Char.isWhitespace, as ktor's query parser in ComposeUtils trims names and values; the members
 * that kotlin-reflect's type mapping (q, w) and the menu list (n) call are not written yet.
 */
public final class i0_2 {
    private i0_2() {
    }

    /** Char.isWhitespace() */
    public static boolean r(char c) {
        return kotlin.text.CharsKt.isWhitespace(c);
    }
}
