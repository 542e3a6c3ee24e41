package y6;

/**
 * Stand-in for an R8-renamed library type: kotlin.Unit. a is the real Unit.INSTANCE.
 */
public final class G_2 {
    private G_2() {
    }

    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
