package kotlin.reflect.jvm.internal.impl.load.java;

/**
 * App code and library helpers that R8 merged under this shrunk name. So far only the library
 * helper the code calls, handing on to the real stdlib; the app's members merged here are not
 * written yet.
 */
public final class n_2 {
    private n_2() {
    }

    /** kotlin.ExceptionsKt.stackTraceToString(throwable) */
    public static String m(Throwable throwable) {
        return kotlin.ExceptionsKt.stackTraceToString(throwable);
    }
}
