package M3;

/**
 * Stand-in for an R8-renamed library class (members merged from several libraries). Only the
 * members the code calls that are not Compose or Play Core are here, each handing on to the real
 * library.
 */
public final class b_2 {
    private b_2() {
    }

    /** androidx.room.util.StringUtil.appendPlaceholders(builder, count), arguments in the shrunk order. */
    public static void v(int count, StringBuilder builder) {
        androidx.room.util.StringUtil.appendPlaceholders(builder, count);
    }
}
