package kotlin.reflect.jvm.internal.impl.load.java;

/**
 * Stand-in for an R8-renamed class that merged members of several libraries and of the app. Only
 * the library member the code calls is here, handing on to the real stdlib.
 */
public final class n_2 {
    private n_2() {
    }

    /** kotlin.ExceptionsKt.stackTraceToString(throwable) */
    public static String m(Throwable throwable) {
        return kotlin.ExceptionsKt.stackTraceToString(throwable);
    }
}
