package G7;

/**
 * Stand-in for an R8-renamed library type: kotlinx.coroutines' IO scheduler (Dispatchers.IO)
 * under a shrunk name. v is the real Dispatchers.IO.
 */
public final class d_2 {
    private d_2() {
    }

    public static final kotlinx.coroutines.CoroutineDispatcher v = kotlinx.coroutines.Dispatchers.getIO();
}
