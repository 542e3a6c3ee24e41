package kotlinx.coroutines;

/**
 * Stand-in for an R8-renamed library class: kotlinx.coroutines.Dispatchers under a shrunk name. a
 * is the real Dispatchers.Default.
 */
public final class K_2 {
    private K_2() {
    }

    public static final G7.e_2 a = new G7.e_2(Dispatchers.getDefault());
}
