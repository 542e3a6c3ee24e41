package androidx.work;

/**
 * Stand-in for an R8-renamed library type: WorkManager's Logger under its shrunk name, with the
 * shrunk level methods the code calls: b (debug), c (error), f (info) and h (warning). R8 dropped
 * the tag and message arguments at the call sites, so each call logs under WorkManager's tag with
 * an empty message and the throwable where one is given.
 */
public final class r_2 {
    private static final String TAG = Logger.tagWithPrefix("WorkManager");

    private final Logger logger;

    private r_2(Logger logger) {
        this.logger = logger;
    }

    /** Logger.get() */
    public static r_2 e() {
        return new r_2(Logger.get());
    }

    /** debug */
    public void b() {
        logger.debug(TAG, "");
    }

    /** error */
    public void c() {
        logger.error(TAG, "");
    }

    /** error with its throwable */
    public void c(Throwable throwable) {
        logger.error(TAG, "", throwable);
    }

    /** info with its throwable */
    public void f(Throwable throwable) {
        logger.info(TAG, "", throwable);
    }

    /** warning */
    public void h() {
        logger.warning(TAG, "");
    }
}
